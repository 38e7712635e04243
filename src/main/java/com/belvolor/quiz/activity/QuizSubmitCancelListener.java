/*
 * Handles "Cancel" on the dialog shown when answers could not be submitted. It logs the click to
 * Google Analytics and sends a Mixpanel "Click" event describing the quiz state. It then opens the
 * result screen without retrying the submission.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class QuizSubmitCancelListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizSubmitCancelListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(
                new HitBuilders.EventBuilder(activity.TAG +
                        " issues while submitting - Cancel Button", "Clicked")
                        .build());
        // eventProperties is replaced rather than cleared, so this event carries only the keys set
        // here.
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("Option selected", "Cancel");
            activity.eventProperties.put("Alert Message", "Unable to submit answers");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Total wrong answers", activity.wrongAnswers);
            activity.eventProperties.put("Total Correct answers", activity.correctAnswers);
            // The total score is read back from the score text view, so the event matches what the
            // player saw.
            activity.eventProperties.put("Total score", Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
            activity.eventProperties.put("Question number", activity.questionNumber);
            activity.eventProperties.put("Question type", activity.currentQuestion.questionType);
            // Time Remaining is questionTimeLeft minus the current question's timeElapsed; for
            // example, 30 and 12 give 18.
            activity.eventProperties.put("Time Remaining", activity.questionTimeLeft - activity.currentQuestion.timeElapsed);
        } catch (JSONException jsonException) {
            // If a put fails, the event is still tracked with the keys added before the failure.
            Log.e(activity.TAG, "Mixpanel", jsonException);
        }

        // Tracking is skipped when App has no Mixpanel instance, but the result screen opens
        // either way.
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }
        activity.openResultScreen();
    }
}
