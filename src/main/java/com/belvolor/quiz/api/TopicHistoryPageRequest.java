/*
 * Authenticated JSON GET for topic history pages after the first: it adds an Accept header for
 * JSON and an "ApiKey username:key" Authorization header read from App each time headers are
 * requested.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

class TopicHistoryPageRequest extends JsonObjectRequest {
    final TopicHistoryTask task;
    TopicHistoryPageRequest(TopicHistoryTask task, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "ApiKey " + App.getUsername() + ':' + App.getKey());
        return headers;
    }
}
