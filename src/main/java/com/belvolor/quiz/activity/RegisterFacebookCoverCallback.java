/*
 * Receives the Graph reply for a cover request and writes one value into App. The activity is used
 * only for its screenName, as the log tag.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the cover image URL taken from the Graph "cover.source" field.
 */
class RegisterFacebookCoverCallback implements GraphRequest.GraphJSONObjectCallback {

    final RegisterActivity activity;

    RegisterFacebookCoverCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(
            JSONObject cover,
            GraphResponse response
    ) {
        // If "cover" or "source" is absent, the getters throw. The error is only logged and the
        // stored cover is left unchanged.
        try {
            // The URL must be nested, as {"cover": {"source": ...}}. A "source" at the top level
            // of the reply is not read.
            App.setUserCover(cover
                    .getJSONObject("cover")
                    .getString("source")
            );
        } catch (JSONException e) {
            Log.e(
                    activity.screenName,
                    "facebookGetCoverImage",
                    e
            );
        }
    }
}
