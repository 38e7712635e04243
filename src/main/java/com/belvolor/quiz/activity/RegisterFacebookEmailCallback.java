/*
 * Reads the "email" field from a Graph reply and stores it through App.setUserEmail. The
 * RegisterActivity is used only for its screenName, as the log tag.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterFacebookEmailCallback implements GraphRequest.GraphJSONObjectCallback {

    final RegisterActivity activity;

    RegisterFacebookEmailCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(
            JSONObject email,
            GraphResponse response
    ) {
        // A missing "email" field throws and is only logged. The stored email is left unchanged.
        try {
            // The whole reply object arrives as the parameter named email, so the field is read
            // from its top level.
            App.setUserEmail(email.getString("email"));
        } catch (JSONException e) {
            Log.e(
                    activity.screenName,
                    "facebookGetCoverImage",
                    e
            );
        }
    }
}
