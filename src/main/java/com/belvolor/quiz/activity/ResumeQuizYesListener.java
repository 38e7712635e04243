/*
 * Handles the Yes choice of the paused-quiz dialog by resuming the question.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

class ResumeQuizYesListener implements DialogInterface.OnClickListener{
    final QuizActivity activity;

    ResumeQuizYesListener(QuizActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " Quiz Paused; Resume Quiz? - Yes Button", "Clicked").build());

        // Clears the dialog flag and restarts the time animation from its saved position.
        activity.dialogShowing = false;
        activity.questionActive = true;
        activity.timeAnimator.start();
        activity.timeAnimator.setCurrentPlayTime(activity.animationPosition);
        // A CountDownTimer cannot be resumed, so a new one counts down the remaining time, ticking
        // every 100 ms.
        activity.questionTimer = new QuizTimer(activity, activity.questionTimeLeft, 100L);
        activity.questionTimer.start();
    }
}
