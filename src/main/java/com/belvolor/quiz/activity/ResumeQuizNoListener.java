/*
 * Handles the No choice of the paused-quiz dialog. It reports the click to Google Analytics,
 * builds a Mixpanel event from the current answer counts, score and question in the activity's
 * shared eventProperties, and sends it when Mixpanel is available. Instead of resuming, it then
 * asks the user to confirm submitting.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class ResumeQuizNoListener implements DialogInterface.OnClickListener{
    final QuizActivity activity;

    ResumeQuizNoListener(QuizActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " Quiz Paused; Resume Quiz? - No Button", "Clicked").build());

        // Getting view properties
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("Option Selected", "No");
            activity.eventProperties.put("Alert Message", "Resume Quiz");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Total wrong answers", activity.wrongAnswers);
            activity.eventProperties.put("Total Correct answers", activity.correctAnswers);
            // The score label must hold a plain integer, or parseInt throws NumberFormatException,
            // which the JSONException catch does not handle.
            activity.eventProperties.put("Total score", Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
            activity.eventProperties.put("Question number", activity.questionNumber);
            activity.eventProperties.put("Question type", activity.currentQuestion.questionType);
            // Sent as questionTimeLeft minus the current question's time value, taken as stored.
            activity.eventProperties.put("Time Remaining", (activity.questionTimeLeft - activity.currentQuestion.time));
        } catch (JSONException e) {
            // Only logged, and the event is still tracked with the properties put so far.
            Log.e(activity.TAG, "Mixpanel", e);
        }
        // Sending the property values to Mixpanel
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }
        // No timer or animation restarts here, so the question stays paused while the submit
        // confirmation dialog is up.
        activity.dialogShowing = false;
        activity.showSubmitConfirmDialog();
    }
}
