package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Switches the followers screen between list, error and empty states based on the "status" extra.
 */
class FollowersStatusReceiver extends BroadcastReceiver {

    final FollowersActivity activity;

    FollowersStatusReceiver(FollowersActivity activity) {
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
            activity.followersBlankSlateLayout.setVisibility(
                    View.GONE
            );
            activity.followersListView.setVisibility(
                    View.VISIBLE
            );
            activity.followersListProgressBar.setVisibility(
                    View.GONE
            );
            activity.setUpAdapter();
        } else if (status.equalsIgnoreCase("cancel") && !status.isEmpty()) {
            // "cancel" shows the blank slate with a retry message. The retry button keeps its
            // current visibility.
            activity.followersBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.followersListView.setVisibility(
                    View.GONE
            );
            activity.followersBlankSlateTextView.setText(
                    "Oh-Oh! Something went wrong! Tap retry to try again."
            );
            activity.followersListProgressBar.setVisibility(
                    View.GONE
            );
        } else if (status.equalsIgnoreCase("empty") && !status.isEmpty()) {
            // "empty" hides the retry button because there is nothing to retry. Any other status
            // leaves the views unchanged.
            activity.followersListView.setVisibility(
                    View.GONE
            );
            activity.followersBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.followersBlankSlateButton.setVisibility(
                    View.GONE
            );
            activity.followersBlankSlateTextView.setText(
                    "Nobody is following you at this moment."
            );
            activity.followersListProgressBar.setVisibility(
                    View.GONE
            );
        }
    }
}
