package com.belvolor.quiz.activity;

import android.util.Log;

import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookCoverCallback implements com.facebook.aj {
    final LoginActivity activity;

    FacebookCoverCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response, com.facebook.as graphResponse) {
        try {
            // A missing "cover" object or "source" field throws here, so App.k is skipped and only
            // a log line remains.
            JSONObject coverUrl = response.getJSONObject("cover");
            App.k(coverUrl.getString("source"));
        } catch (JSONException e) {
            Log.e(activity.tag, "facebookGetCoverImage", e);
        }
    }
}
