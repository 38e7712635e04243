package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Switches the followers screen between list, error and empty states based on the "status" extra.
 */
class TopicLeaderBoardStatusReceiver extends BroadcastReceiver {

    final TopicLeaderBoardActivity activity;

    TopicLeaderBoardStatusReceiver(TopicLeaderBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent
    ) {
        intent.getIntExtra(
                "resultCode",
                -1
        );
        String status = intent.getStringExtra("status");
        // Matching ignores case. "ok" hides the blank slate and spinner, shows the list, and
        // rebuilds the adapter.
        if (status.equalsIgnoreCase("ok") && !status.isEmpty()) {
            activity.topicLeaderBoardBlankSlateLayout.setVisibility(
                    View.GONE
            );
            activity.topicLeaderBoardListView.setVisibility(
                    View.VISIBLE
            );
            activity.topicLeaderBoardProgressBar.setVisibility(
                    View.GONE
            );
            activity.setUpAdapter();
        } else if (status.equalsIgnoreCase("cancel") && !status.isEmpty()) {
            // "cancel" shows the blank slate with a retry message. The retry button keeps its
            // current visibility.
            activity.topicLeaderBoardBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.topicLeaderBoardListView.setVisibility(
                    View.GONE
            );
            activity.topicLeaderBoardBlankSlateTextView.setText(
                    "Oh-Oh! Something went wrong! Tap retry to try again."
            );
            activity.topicLeaderBoardProgressBar.setVisibility(
                    View.GONE
            );
        } else if (status.equalsIgnoreCase("empty") && !status.isEmpty()) {
            // "empty" hides the retry button because there is nothing to retry. Any other status
            // leaves the views unchanged.
            activity.topicLeaderBoardListView.setVisibility(
                    View.GONE
            );
            activity.topicLeaderBoardBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.topicLeaderBoardBlankSlateButton.setVisibility(
                    View.GONE
            );
            activity.topicLeaderBoardBlankSlateTextView.setText(
                    "Nobody has played this topic yet."
            );
            activity.topicLeaderBoardProgressBar.setVisibility(
                    View.GONE
            );
        }
    }
}
