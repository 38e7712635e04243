/*
 * Switches the onboarding screen between its topic-picking layout and a blank-slate layout,
 * according to the "status" extra of a received broadcast.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class OnBoardStatusReceiver extends BroadcastReceiver {
    final OnBoardActivity activity;

    OnBoardStatusReceiver(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("resultCode", -1);
        String outcome = intent.getStringExtra("status");

        // A status of "ok" in any letter case takes the else branch. "cancel" hides the content
        // and spinner and shows the blank slate with the toolbar. Any other status leaves every
        // view as it was.
        if (!outcome.equalsIgnoreCase("ok") || outcome.isEmpty()) {
            if (outcome.equalsIgnoreCase("cancel") && !outcome.isEmpty()) {
                activity.onBoardToolBar.setVisibility(View.VISIBLE);
                activity.onBoardNextButton.setVisibility(View.INVISIBLE);
                activity.onBoardProgressBar.setVisibility(View.INVISIBLE);
                activity.onBoardTopicsGridView.setVisibility(View.INVISIBLE);
                activity.onBoardSelectTextView.setVisibility(View.INVISIBLE);
                activity.onBoardChooseTextView.setVisibility(View.INVISIBLE);
                activity.onBoardBlankSlateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // In the success case the toolbar, next button, grid and both prompts become visible.
            activity.onBoardToolBar.setVisibility(View.VISIBLE);
            activity.onBoardNextButton.setVisibility(View.VISIBLE);
            activity.onBoardTopicsGridView.setVisibility(View.VISIBLE);
            activity.onBoardSelectTextView.setVisibility(View.VISIBLE);
            activity.onBoardChooseTextView.setVisibility(View.VISIBLE);
            // GONE takes the spinner and blank slate out of the layout. The cancel branch uses
            // INVISIBLE instead, which keeps the hidden views' space.
            activity.onBoardProgressBar.setVisibility(View.GONE);
            activity.onBoardBlankSlateLayout.setVisibility(View.GONE);
            // The grid is built only after it has been made visible.
            activity.setupTopicGrid();
        }
    }
}
