/*
 * Stores the email address from a Facebook Graph result in App.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FacebookEmailCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;

    FacebookEmailCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // getString throws JSONException when "email" is absent or null, so the stored email
            // is left as it was and the error is only logged.
            App.setUserEmail(object.getString("email"));
        } catch (JSONException e) {
            Log.e(activity.tag, "facebookGetCoverImage", e);
        }
    }
}
