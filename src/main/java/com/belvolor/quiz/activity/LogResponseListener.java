/*
 * A Volley success listener that writes the JSON reply to the error log under a fixed "response"
 * tag and does nothing else with it.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class LogResponseListener implements Response.Listener<JSONObject> {
    final LandingActivity activity;

    LogResponseListener(LandingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        logResponse(response);
    }

    /**
     * Also callable on its own; toString puts the whole reply on one log line.
     */
    public void logResponse(JSONObject response){
        Log.e("response", response.toString());
    }
}
