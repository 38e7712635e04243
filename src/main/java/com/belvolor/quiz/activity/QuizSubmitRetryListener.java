/*
 * Handles "Retry" on the submission-failure dialog. It logs the click to Google Analytics and
 * calls submitAnswers again; unlike the cancel choice, it sends no Mixpanel event.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

class QuizSubmitRetryListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizSubmitRetryListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(
                new HitBuilders.EventBuilder(activity.TAG +
                        " Issues while submitting - Retry Button", "Clicked")
                        .build());
        activity.submitAnswers();
    }
}
