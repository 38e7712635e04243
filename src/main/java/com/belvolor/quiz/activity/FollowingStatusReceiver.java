package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Switches the followers screen between list, error and empty states based on the "status" extra.
 */
class FollowingStatusReceiver extends BroadcastReceiver {

    final FollowingActivity activity;

    FollowingStatusReceiver(FollowingActivity activity) {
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
            activity.followingBlankSlateLayout.setVisibility(
                    View.GONE
            );
            activity.followingListView.setVisibility(
                    View.VISIBLE
            );
            activity.followingListProgressBar.setVisibility(
                    View.GONE
            );
            activity.initList();
        } else if (status.equalsIgnoreCase("cancel") && !status.isEmpty()) {
            // "cancel" shows the blank slate with a retry message. The retry button keeps its
            // current visibility.
            activity.followingBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.followingListView.setVisibility(
                    View.GONE
            );
            activity.followingBlankSlateTextView.setText(
                    "Oh-Oh! Something went wrong! Tap retry to try again."
            );
            activity.followingListProgressBar.setVisibility(
                    View.GONE
            );
        } else if (status.equalsIgnoreCase("empty") && !status.isEmpty()) {
            // "empty" hides the retry button because there is nothing to retry. Any other status
            // leaves the views unchanged.
            activity.followingListView.setVisibility(
                    View.GONE
            );
            activity.followingBlankSlateLayout.setVisibility(
                    View.VISIBLE
            );
            activity.followingBlankSlateButton.setVisibility(
                    View.GONE
            );
            activity.followingBlankSlateTextView.setText(
                    "You are not following anyone at this moment."
            );
            activity.followingListProgressBar.setVisibility(
                    View.GONE
            );
        }
    }
}
