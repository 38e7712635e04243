/*
 * Handles the Submit & Exit choice of the exit-quiz dialog. It reports the click to Google
 * Analytics, fills the activity's shared eventProperties with the user, the answer counts, the
 * score and the current question, and sends it to Mixpanel when that client exists. It then ends
 * the quiz, which the Yes choice does not do.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class ExitSubmitListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    ExitSubmitListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " Exit Quiz? - Submit & Exit Button", "Clicked").build());

        // Getting view properties
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("Option Selected", "Submit & Exit");
            activity.eventProperties.put("Alert Message", "Exit quiz");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Total wrong answers", activity.wrongAnswers);
            activity.eventProperties.put("Total Correct answers", activity.correctAnswers);
            // Reads the score back from its label, so that text must be a plain integer, or
            // parseInt throws NumberFormatException, which is not caught here.
            activity.eventProperties.put("Total score", Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
            activity.eventProperties.put("Question number", activity.questionNumber);
            activity.eventProperties.put("Question type", activity.currentQuestion.questionType);
            // Sent as questionTimeLeft minus the current question's time value, with no unit
            // conversion.
            activity.eventProperties.put("Time Remaining", (activity.questionTimeLeft - activity.currentQuestion.time));

        } catch (JSONException e) {
            // Only logged, and tracking still goes ahead with whatever properties were added.
            Log.e(activity.TAG, "Mixpanel", e);
        }
        // Sending the property values to Mixpanel
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }

        activity.endQuiz();
    }
}
