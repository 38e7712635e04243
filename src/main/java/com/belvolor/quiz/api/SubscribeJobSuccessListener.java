/*
 * When the subscribe request succeeds, starts JobReadyService through the task. The response
 * content is ignored, so the service receives the same intent as on failure.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;

import org.json.JSONObject;

class SubscribeJobSuccessListener implements Response.Listener {
    final SubscribeJobTask task;

    SubscribeJobSuccessListener(SubscribeJobTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleSuccess((JSONObject) response);
    }

    public void handleSuccess(JSONObject response) {
        task.startJobReadyService();
    }
}
