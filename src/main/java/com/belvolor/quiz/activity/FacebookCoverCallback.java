/*
 * Reads the Facebook Graph result for the user's cover photo and stores its "source" URL in App.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FacebookCoverCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;

    FacebookCoverCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject response, GraphResponse graphResponse) {
        try {
            // getJSONObject and getString throw JSONException when "cover" or its "source" is
            // absent; the stored cover is then left unchanged and the error is only logged.
            JSONObject coverUrl = response.getJSONObject("cover");
            App.setUserCover(coverUrl.getString("source"));
        } catch (JSONException e) {
            Log.e(activity.tag, "facebookGetCoverImage", e);
        }
    }
}
