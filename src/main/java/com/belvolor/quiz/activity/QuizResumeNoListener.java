/*
 * Handles "No" on the paused-quiz resume dialog. It logs the click to Google Analytics, clears
 * dialogShowing and moves straight to the submit confirmation dialog instead of resuming.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

class QuizResumeNoListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizResumeNoListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " Quiz Paused; Resume Quiz? - No Button", "Clicked").build());
        activity.dialogShowing = false;
        activity.showSubmitConfirmDialog();
    }
}
