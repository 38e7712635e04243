/*
 * Handles "Yes" on the dialog that asks whether to submit before exiting. It logs the click to
 * Google Analytics and sends a Mixpanel "Click" event with the quiz state. It then calls endQuiz
 * on the activity.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class QuizSubmitExitYesListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizSubmitExitYesListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(
                new HitBuilders.EventBuilder(activity.TAG +
                        " Submit before exiting? - Yes Button", "Clicked")
                        .build());
        // eventProperties is rebuilt from scratch for this event.
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("Option Selected", "Yes");
            activity.eventProperties.put("Alert Message", "Submit answers after resuming & before exiting");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Total wrong answers", activity.wrongAnswers);
            activity.eventProperties.put("Total Correct answers", activity.correctAnswers);
            // The total score is parsed from the score view's current text.
            activity.eventProperties.put("Total score", Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
            activity.eventProperties.put("Question number", activity.questionNumber);
            activity.eventProperties.put("Question type", activity.currentQuestion.questionType);
            // Time Remaining subtracts the question's timeElapsed from questionTimeLeft; for
            // example, 60 and 15 give 45.
            activity.eventProperties.put("Time Remaining", activity.questionTimeLeft - activity.currentQuestion.timeElapsed);
        } catch (JSONException jsonException) {
            // A JSON failure is logged and tracking goes ahead with the keys added before the
            // failure.
            Log.e(activity.TAG, "Mixpanel", jsonException);
        }

        // The event is recorded before endQuiz runs, so it describes the quiz as it stood at the
        // click. When App has no Mixpanel instance, tracking is skipped but endQuiz is still
        // called.
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }
        activity.endQuiz();
    }
}
