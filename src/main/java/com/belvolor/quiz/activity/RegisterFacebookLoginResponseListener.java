/*
 * Handles the success side of the Facebook token login request. The analytics hit is sent before
 * any field is read, so it is sent even for replies whose fields later fail to parse. Credentials
 * and name parts are written into App, and the next screen is chosen from App.getTopicParams
 * whether or not parsing succeeded.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to the Facebook token login. It stores username and key, then continues
 * to social signup or plain login.
 */
class RegisterFacebookLoginResponseListener implements
        Response.Listener<JSONObject> {

    final FacebookProfileCallback profileListener;

    RegisterFacebookLoginResponseListener(FacebookProfileCallback profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            App.getTracker().send(new HitBuilders.EventBuilder(
                    profileListener.activity.screenName
                            + " Login With Facebook",
                    "Success")
                    .build());
            // getString throws if "username" is missing, which skips the key and the name split.
            // If only "key" is missing, the username is already saved.
            App.setUsername(response.getString("username"));
            App.setKey(response.getString("key"));

            // Splits on runs of whitespace. For example, "Ana  Lee" gives first "Ana" and last
            // "Lee". Words after the second are ignored.
            if (App.getUserFullName().contains(" ") && !App.getUserFullName().isEmpty()) {
                String[] name = App.getUserFullName().split("\\s+");
                App.setUserFirstName(name[0]);
                App.setUserLastName(name[1]);
            }
        } catch (JSONException e) {
            Log.e(
                    profileListener.activity.screenName,
                    "VolleyOnResponseFacebookLogin",
                    e
            );
        }

        // Runs even if parsing above failed. Pending topic params choose signup over login.
        if (App.getTopicParams().length() > 0) {
            profileListener.activity.startSocialSignup();
        } else {
            profileListener.activity.startLogin();
        }
    }
}
