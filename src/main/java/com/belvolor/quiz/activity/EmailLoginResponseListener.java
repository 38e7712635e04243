/*
 * Handles a successful email login: it records an analytics event, stores the returned username
 * and key in App, closes the progress dialog, and then starts either the auth service or the
 * profile service on the activity.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.application.App;
import com.android.volley.Response;

import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class EmailLoginResponseListener implements Response.Listener {
    final LoginWithEmailActivity activity;

    EmailLoginResponseListener(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The request is expected to deliver a JSONObject; any other body type would fail this
        // cast with ClassCastException.
        handleLoginResponse((JSONObject) response);
    }

    public void handleLoginResponse(JSONObject responseJSON) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.tag + " Email Login", "Success").build());
        // optString returns an empty string when the field is missing, so a partial response still
        // reaches the steps below.
        App.setUsername(responseJSON.optString("username"));
        App.setKey(responseJSON.optString("key"));

        activity.progressDialog.dismiss();
        // Topic parameters that are already present send the flow to initAuthService; otherwise it
        // goes to initProfileService.
        if (App.getTopicParams().length() > 0) {
            activity.initAuthService();
        } else {
            activity.initProfileService();
        }
    }
}
