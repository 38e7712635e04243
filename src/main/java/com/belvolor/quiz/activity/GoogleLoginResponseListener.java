/*
 * Handles the server's reply to a Google login: it records a success event, stores the returned
 * username and key in App, and hands off to the activity's login service or user service.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class GoogleLoginResponseListener implements Response.Listener {
    final GoogleTokenTask task;

    GoogleLoginResponseListener(GoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // The request delivers a JSONObject; any other body type would fail this cast.
        handleLoginResponse((JSONObject) response);
    }

    /**
     * Stores the returned fields, then picks the next step by whether App.getTopicParams() is non-empty.
     */
    public void handleLoginResponse(JSONObject driveUserProfile) {
        try {
            App.getTracker().send(new HitBuilders.EventBuilder(task.activity.tag + " Login With Google", "Success").build());
            // If "username" or "key" is missing, getString throws and control jumps to the catch.
            // In that case the next service is never started and the failure is only logged.
            App.setUsername(driveUserProfile.getString("username"));
            App.setKey(driveUserProfile.getString("key"));
            if (App.getTopicParams().length() > 0) {
                task.activity.initLoginService();
            } else {
                task.activity.initUserService();
            }
        } catch (JSONException e) {
            Log.e(task.activity.tag, "GoogleToken.onPostExecute.Volley.onResponse", e);
        }
    }
}
