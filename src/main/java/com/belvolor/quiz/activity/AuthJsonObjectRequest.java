/*
 * A Volley JSON request that swaps the default headers for an Accept header and an ApiKey
 * authorization built from the stored username and key, so each call to the backend carries the
 * signed-in user's credentials.
 */
package com.belvolor.quiz.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthJsonObjectRequest extends JsonObjectRequest {
    final LandingActivity activity;

    AuthJsonObjectRequest(LandingActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The header map is rebuilt on each call, so credentials changed through App.setUsername
        // or App.setKey apply to later sends.
        headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());
        return headers;
    }

}
