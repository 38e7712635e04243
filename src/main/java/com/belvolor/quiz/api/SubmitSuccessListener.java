/*
 * On a successful submission, closes the task's progress dialog and then reports "ok" to
 * QuizSubmitService. The response is cast to JSONObject but its content is not read.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;

import org.json.JSONObject;

class SubmitSuccessListener implements Response.Listener {
    final TestSubmitTask task;

    SubmitSuccessListener(TestSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleSuccess((JSONObject) response);
    }

    public void handleSuccess(JSONObject response) {
        // Remove Progress Dialog
        task.progressDialog.cancel();
        // Start Service
        task.sendOkStatus();
    }
}
