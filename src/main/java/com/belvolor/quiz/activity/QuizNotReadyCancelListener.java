/*
 * Handles the Cancel choice of the dialog shown when the quiz failed to load. It reports the click
 * to Google Analytics, sends Mixpanel a dialog event carrying the user's id and name, and then
 * closes the quiz screen.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class QuizNotReadyCancelListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizNotReadyCancelListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " quiz not ready dialog - Cancel Button", "Clicked").build());

        // Getting view properties
        activity.eventProperties = new JSONObject();
        try {
            activity.eventProperties.put("View Type", "Alert Dialog");
            activity.eventProperties.put("Screen", "Quiz");
            activity.eventProperties.put("User Id", App.getStoredUserId());
            activity.eventProperties.put("User Name", App.getUsername());
            activity.eventProperties.put("Option selected", "Cancel");
            // Unlike the in-quiz dialogs, no score or question data is added, because no question
            // has been loaded.
            activity.eventProperties.put("Alert Message", "Failed to load quiz");

        } catch (JSONException e) {
            // A JSON error is only logged, and the partly filled event is still tracked.
            Log.e(activity.TAG, "Mixpanel", e);
        }
        // Sending the property values to Mixpanel
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", activity.eventProperties);
        }

        // Finishing happens after the analytics step, whatever its result, so Cancel leaves the
        // screen.
        activity.finish();
    }
}
