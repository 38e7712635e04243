package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookLoginResponseListener implements com.android.volley.y {
    final FacebookLoginCallback2 callback;

    FacebookLoginResponseListener(FacebookLoginCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse((JSONObject) response);
    }

    /**
     * A missing "username" or "key" stops parsing early, but the branch below still runs on
     * whatever App.b() returns.
     */
    public void handleLoginResponse(JSONObject fbUserProfile) {
        try {
            App.a().a(new com.google.android.gms.analytics.p(callback.activity.tag + " Login With Facebook", "Success").a());
            App.a(fbUserProfile.getString("username"));
            App.b(fbUserProfile.getString("key"));
            // Splits on runs of whitespace and keeps the first two parts: "A B C" gives A and B,
            // and C is dropped.
            if (App.h().contains(" ") && !App.h().isEmpty()) {
                String[] parts = App.h().split("\\s+");
                App.i(parts[0]);
                App.j(parts[1]);
            }
        } catch (JSONException e) {
            Log.e(callback.activity.tag, "VolleyOnResponseFacebookLogin", e);
        }
        if (App.b().length() > 0) {
            callback.activity.initLoginService();
        } else {
            callback.activity.initUserService();
        }
    }
}
