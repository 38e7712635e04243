/*
 * Handles "Yes" on the paused-quiz resume dialog by logging the click to Google Analytics,
 * clearing dialogShowing and restarting the next-question countdown.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

class QuizResumeYesListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizResumeYesListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(
                new HitBuilders.EventBuilder(activity.TAG +
                        " Quiz Paused; Resume Quiz? - Yes Button", "Clicked")
                        .build());

        activity.dialogShowing = false;
        // The timer is rebuilt on each resume, starting from whatever nextScreenTimeLeft holds at
        // that moment.
        activity.nextQuestionScreenTimer = new NextQuestionTimer(activity, activity.nextScreenTimeLeft, 100L);
        activity.nextQuestionScreenTimer.start();
    }
}
