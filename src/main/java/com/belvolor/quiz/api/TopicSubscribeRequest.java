/*
 * POST request for topic subscription that sends the task's JSON body. It adds an Accept header
 * for JSON and an "ApiKey <username>:<key>" Authorization header built from App's stored user name
 * and key.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class TopicSubscribeRequest extends JsonObjectRequest {
    final TopicSubscribeTask task;

    TopicSubscribeRequest(TopicSubscribeTask task, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map getHeaders() {
        // Builds a fresh map on each call, so the credentials are read when the request is about
        // to be sent.
        Map<String, String> header = new HashMap<>();

        header.put("Accept", "application/json");
        header.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());

        return header;
    }
}
