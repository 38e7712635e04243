/*
 * GET request for the current user's profile. It adds a JSON Accept header and an ApiKey
 * Authorization header built from the app's stored username and key.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

class CurrentUserRequest extends JsonObjectRequest {

    final CurrentUserJob job;

    CurrentUserRequest(CurrentUserJob job, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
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
