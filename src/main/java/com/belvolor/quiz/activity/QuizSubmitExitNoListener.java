/*
 * Handles "No" on the dialog that asks whether to submit before exiting. It logs the click to
 * Google Analytics and sends a Mixpanel "Click" event with the player's counts, score, question
 * number, type and remaining time. It then opens the result screen without calling endQuiz.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class QuizSubmitExitNoListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizSubmitExitNoListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(
                new HitBuilders.EventBuilder(activity.TAG +
                        " Submit before exiting? - No Button", "Clicked")
                        .build());
        // A new JSONObject is assigned for each event, so no keys from an earlier event carry
        // over.
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("Option Selected", "No");
            activity.eventProperties.put("Alert Message", "Submit answers after resuming & before exiting");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Total wrong answers", activity.wrongAnswers);
            activity.eventProperties.put("Total Correct answers", activity.correctAnswers);
            // The score is taken from the text shown on screen and parsed to an int.
            activity.eventProperties.put("Total score", Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
            activity.eventProperties.put("Question number", activity.questionNumber);
            activity.eventProperties.put("Question type", activity.currentQuestion.questionType);
            // The remaining time is questionTimeLeft less the current question's timeElapsed; for
            // example, 45 and 20 give 25.
            activity.eventProperties.put("Time Remaining", activity.questionTimeLeft - activity.currentQuestion.timeElapsed);
        } catch (JSONException jsonException) {
            // A failing put is only logged, and the partly filled properties are still sent below.
            Log.e(activity.TAG, "Mixpanel", jsonException);
        }

        // Without a Mixpanel instance the event is dropped, but the result screen still opens.
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }
        activity.openResultScreen();
    }
}
