/*
 * Completes a successful Google login. It records a tracker event, saves the returned username and
 * key in App, then hands control back to RegisterActivity.
 */
package com.belvolor.quiz.activity;

import com.android.volley.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONObject;

/**
 * Stores username and key from the Google login reply. It continues to social signup when topic
 * params are pending, otherwise to plain login.
 */
class RegisterGoogleLoginResponseListener implements Response.Listener<JSONObject> {

    final RegisterGoogleTokenTask task;

    RegisterGoogleLoginResponseListener(RegisterGoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        App.getTracker().send(new HitBuilders.EventBuilder(
                task.activity.screenName
                        + " Register With Google",
                "Success")
                .build());
        // If either field is missing, navigation is skipped and the exception is only printed.
        try {
            App.setUsername(response.getString("username"));
            // The username is already saved when this line runs, so a reply without "key" leaves
            // the new username next to the old key.
            App.setKey(response.getString("key"));
            // The key is saved before either branch, so both paths start with the new credentials.
            if (App.getTopicParams().length() > 0) {
                task.activity.startSocialSignup();
            } else {
                task.activity.startLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
