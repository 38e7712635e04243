/*
 * Handles the server's reply to a Facebook login. It records a success event, stores the returned
 * username and key, and splits the stored full name into a first and a last name. It then
 * continues to the login service or the user service, depending on whether topic parameters are
 * pending.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class FacebookLoginResponseListener implements Response.Listener {
    final FacebookLoginProfileCallback callback;

    FacebookLoginResponseListener(FacebookLoginProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // A body that is not a JSONObject fails this cast with ClassCastException.
        handleLoginResponse((JSONObject) response);
    }

    /**
     * A missing "username" or "key" stops parsing early, but the branch below still runs on
     * whatever App.getTopicParams() returns.
     */
    public void handleLoginResponse(JSONObject fbUserProfile) {
        try {
            App.getTracker().send(new HitBuilders.EventBuilder(callback.activity.tag + " Login With Facebook", "Success").build());
            App.setUsername(fbUserProfile.getString("username"));
            App.setKey(fbUserProfile.getString("key"));
            // The name is split on runs of whitespace, and only the first two pieces are kept. For
            // example, "first middle last" gives "first" as the first name and "middle" as the
            // last name. A name with no space is not split at all.
            if (App.getUserFullName().contains(" ") && !App.getUserFullName().isEmpty()) {
                String[] parts = App.getUserFullName().split("\\s+");
                App.setUserFirstName(parts[0]);
                App.setUserLastName(parts[1]);
            }
        } catch (JSONException e) {
            Log.e(callback.activity.tag, "VolleyOnResponseFacebookLogin", e);
        }
        // Non-empty topic parameters lead to initLoginService; an empty string leads to
        // initUserService.
        if (App.getTopicParams().length() > 0) {
            callback.activity.initLoginService();
        } else {
            callback.activity.initUserService();
        }
    }
}
