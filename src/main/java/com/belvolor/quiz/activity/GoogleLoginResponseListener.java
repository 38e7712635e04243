package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleLoginResponseListener implements com.android.volley.y {
    final GoogleTokenTask task;

    GoogleLoginResponseListener(GoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse((JSONObject) response);
    }

    /**
     * Stores the returned fields, then picks the next step by whether App.b() is non-empty.
     */
    public void handleLoginResponse(JSONObject driveUserProfile) {
        try {
            App.a().a(new com.google.android.gms.analytics.p(task.activity.tag + " Login With Google", "Success").a());
            App.a(driveUserProfile.getString("username"));
            App.b(driveUserProfile.getString("key"));
            // The branch sits inside the try. If "username" or "key" is missing, neither init
            // method runs, unlike the Facebook flow.
            if (App.b().length() > 0) {
                task.activity.initLoginService();
            } else {
                task.activity.initUserService();
            }
        } catch (JSONException e) {
            Log.e(task.activity.tag, "GoogleToken.onPostExecute.Volley.onResponse", e);
        }
    }
}
