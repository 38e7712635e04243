/*
 * Handles the Graph profile response for the signed-in user. It copies the name fields and a
 * picture URL into App, starts LoginActivity's cover and email fetches, and posts the current
 * Facebook access token to the server's signup endpoint through Volley. The server's reply goes to
 * FacebookLoginResponseListener and failures go to FacebookLoginErrorListener, and both are built
 * around this callback.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.AccessToken;
import com.belvolor.quiz.application.App;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONException;
import org.json.JSONObject;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/**
 * Graph callback for the signed-in user's profile. It starts the cover and email lookups, then
 * posts the Facebook token to the signup endpoint.
 */
class FacebookLoginProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;

    FacebookLoginProfileCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null profile ends here: nothing is stored and no request is sent.
        if (object != null) {
            // optString returns an empty string, not an exception, for a missing field.
            String id = object.optString("id");
            String name = object.optString("name");
            String firstName = object.optString("first_name");
            String lastName = object.optString("last_name");
            object.optString("gender");

            // The picture URL is built from the profile id alone and asks Graph for the large
            // size.
            String profilePicture = "https://graph.facebook.com/" + id + "/picture?type=large";

            // Both fetches are only started here; this method does not wait for them before it
            // stores the names and sends the post.
            activity.fetchFacebookCover();
            activity.fetchFacebookEmail();

            App.setUserFullName(name);
            App.setUserFirstName(firstName);
            App.setUserLastName(lastName);
            App.setUserPicUrl(profilePicture);

            // The token comes from the SDK's current session, not from the profile response.
            String facebookToken = AccessToken.getCurrentAccessToken().getToken();

            JSONObject params = new JSONObject();
            // If a put fails, the error is logged and the request still goes out with the fields
            // added so far.
            try {
                params.put("access_token", facebookToken);
                params.put("signup_source", "Hapo");
                params.put("platform", "android");
            } catch (JSONException e) {
                Log.e(activity.tag, "JSONException", e);
            }

            RequestQueue requestQueue = App.getRequestQueue(activity.getApplicationContext());

            // The body is the params object sent as JSON; the retry policy set next gives each
            // attempt 20000 ms, allows up to 3 retries and uses a backoff multiplier of 1.
            JsonObjectRequest facebookLoginRequest = new JsonObjectRequest(Request.Method.POST, "https://api.quiz.example/mobile/api/v1/signup/facebook-login/", params, new FacebookLoginResponseListener(this), new FacebookLoginErrorListener(this));

            // The retry policy has to be set before the request is queued.
            facebookLoginRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                    3,
                    1f));

            requestQueue.add(facebookLoginRequest);

        }
    }
}
