/*
 * Handles a successful email sign-up reply. It records an analytics event, stores the returned key
 * and username in App, and then starts either the sign-up task or the login task.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterEmailResponseListener implements
        Response.Listener<JSONObject> {

    final RegisterWithEmailActivity activity;

    RegisterEmailResponseListener(RegisterWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        App.getTracker().send(new HitBuilders.EventBuilder(
                activity.screenName
                        + " Register With Email",
                "Success")
                .build());
        try {
            // If "key" is missing, getString throws and neither task starts; if only "username" is
            // missing, the key has already been stored.
            App.setKey(response.getString("key"));
            App.setUsername(response.getString("username"));
            // A non-empty topic parameter string leads to startSignupTask, and an empty one leads
            // to startLoginTask.
            if (App.getTopicParams().length() > 0) {
                activity.startSignupTask();
            } else {
                activity.startLoginTask();
            }
        } catch (JSONException e) {
            Log.e(
                    activity.screenName,
                    "Volley.onResponse",
                    e
            );
        }
        // This runs after the try, so the dialog closes on success and on a JSON error alike.
        activity.progressDialog.dismiss();
    }
}
