/*
 * A JsonObjectRequest tied to an UnsubscribeTopicsTask. It sends the given JSON body and replaces
 * the headers with a JSON Accept header and an ApiKey authorization.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UnsubscribeRequest extends JsonObjectRequest {

    final UnsubscribeTopicsTask task;

    UnsubscribeRequest(UnsubscribeTopicsTask task, int method, String url, JSONObject jsonRequest,
                       Response.Listener responseListener,
                       Response.ErrorListener errorListener) {
        // The JSON body is handed to the parent request unchanged.
        super(method, url, jsonRequest, responseListener, errorListener);
        this.task = task;
    }

    @Override
    public Map getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // For user "u" and key "k" the header reads "ApiKey u:k".
        headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());
        return headers;
    }

}
