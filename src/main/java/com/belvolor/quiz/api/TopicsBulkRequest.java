/*
 * A JsonObjectRequest tied to a TopicsLoader that only swaps in its own headers: a JSON Accept
 * header plus an ApiKey authorization built from the app's username and key.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

class TopicsBulkRequest extends JsonObjectRequest {

    final TopicsLoader loader;

    TopicsBulkRequest(TopicsLoader loader, int method, String url,
                      Response.Listener responseListener,
                      Response.ErrorListener errorListener) {
        // No JSON body is passed to the parent constructor.
        super(method, url, responseListener, errorListener);
        this.loader = loader;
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
