/*
 * Handles the Graph API profile answer after a Facebook login. It stores the name fields and a
 * derived picture address in App, asks RegisterActivity to fetch the cover and email, then posts
 * the current access token to the sign-up server. The reply goes to
 * RegisterFacebookLoginResponseListener or RegisterFacebookLoginErrorListener, and each is given
 * this callback so it can reach the activity.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final RegisterActivity activity;

    FacebookProfileCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(
            JSONObject profile,
            GraphResponse response
    ) {
        // A null profile ends the callback, so nothing is stored and no server request is sent.
        if (profile == null) return;

        // prepare strings
        String userId = profile.optString("id");
        // optString returns an empty string rather than null for a missing field, so the App
        // setters get no null from here.
        String userFullName = profile.optString("name");
        String userFirstName = profile.optString("first_name");
        String userLastName = profile.optString("last_name");
        profile.optString("gender");
        // The user id is joined into a fixed picture path with type=large, so no second Graph
        // request is needed.
        String userProfilePicUrl = "https://graph.facebook.com/" + userId + "/picture?type=large";

        // update profile
        activity.fetchFacebookCover();
        activity.fetchFacebookEmail();
        App.setUserFullName(userFullName);
        App.setUserFirstName(userFirstName);
        App.setUserLastName(userLastName);
        App.setUserPicUrl(userProfilePicUrl);

        // get access token
        String accessToken = AccessToken.getCurrentAccessToken().getToken();
        JSONObject facebookAccessTokenJson = new JSONObject();

        // put access token in json
        try {
            facebookAccessTokenJson.put(
                    "access_token",
                    accessToken
            );
            facebookAccessTokenJson.put(
                    "signup_source",
                    "Hapo"
            );
            facebookAccessTokenJson.put(
                    "platform",
                    "android"
            );
        } catch (JSONException e) {
            // A failed put is only logged, and the request below is still sent with whatever
            // fields were added.
            Log.e(
                    activity.screenName,
                    "JSONException",
                    e
            );
        }

        // send access token to server
        RequestQueue facebookQueue = App.getRequestQueue(activity.getApplicationContext());
        // Every call shares the app's one request queue.
        JsonObjectRequest facebookRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.quizapp.example/mobile/api/v1/signup/facebook-login/", facebookAccessTokenJson,
                new RegisterFacebookLoginResponseListener(this),
                new RegisterFacebookLoginErrorListener(this));
        // With these values each attempt waits 20000 ms, up to 3 retries follow, and backoff 1.0
        // keeps every timeout at 20000 ms.
        facebookRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0F));
        facebookQueue.add(facebookRequest);
    }
}
