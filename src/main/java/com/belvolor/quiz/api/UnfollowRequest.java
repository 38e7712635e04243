/*
 * POST request for the unfollow call. It sends the caller's JSON body with a JSON Accept header
 * and an ApiKey Authorization header taken from App's current username and key.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UnfollowRequest extends JsonObjectRequest {

    final UnfollowJob job;

    UnfollowRequest(UnfollowJob job, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.job = job;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());
        return headers;
    }
}
