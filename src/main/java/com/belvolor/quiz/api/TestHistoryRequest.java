/*
 * GET request for the first test-history page with no body. It sends an Accept header for JSON and
 * an "ApiKey <username>:<key>" Authorization header, read from App each time the headers are
 * built.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

class TestHistoryRequest extends JsonObjectRequest {
    final TestHistoryLoader task;

    TestHistoryRequest(TestHistoryLoader task, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map getHeaders() {
        Map<String, String> header = new HashMap<>();

        header.put("Accept", "application/json");
        header.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());

        return header;
    }
}
