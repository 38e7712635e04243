package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with no body, carrying the same Accept and ApiKey Authorization headers. The loader is
 * held in owner. Headers are rebuilt on every call, so a changed username or key applies to later
 * attempts.
 */
class FollowersRequest extends JsonObjectRequest {

    final FollowersLoader owner;

    FollowersRequest(FollowersLoader owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());
        return headers;
    }

}
