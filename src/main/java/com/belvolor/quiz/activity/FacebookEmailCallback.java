package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookEmailCallback implements com.facebook.aj {
    final LoginActivity activity;

    FacebookEmailCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject object, com.facebook.as response) {
        try {
            // A profile without "email" throws JSONException. It is logged and App.h is not
            // called.
            App.h(object.getString("email"));
        } catch (JSONException e) {
            Log.e(activity.tag, "facebookGetCoverImage", e);
        }
    }
}
