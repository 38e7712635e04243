/*
 * Background job that posts a topic-subscription body to the subscribe-topics endpoint and starts
 * JobReadyService whatever the result. onRun only queues the request on the shared Volley queue
 * and returns. Later, the success listener and the error listener each call startJobReadyService
 * on this task. The error listener also reads the task's tag and context to log and show a toast.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.JobReadyService;

import org.json.JSONObject;

public class SubscribeJobTask extends Job {
    final String tag = getClass().getSimpleName();

    Context context;
    JSONObject body;
    ProgressDialog progressDialog;

    public SubscribeJobTask(Context context, JSONObject body, ProgressDialog progressDialog) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.body = body;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        subscribeTopics();
    }

    @Override
    protected void onCancel() {

    }

    /**
     * Returning false means a throw from onRun is not run again. Failures of the network call
     * itself come back through the error listener, not as throws.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    private void subscribeTopics() {
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new SubscribeJobRequest(this, Request.Method.POST,
                "https://api.quiz-platform.example/mquiz/v1/user-profile/subscribe-topics/",
                body,
                new SubscribeJobSuccessListener(this),
                new SubscribeJobErrorListener(this));
        // Each retry adds the current timeout times the multiplier of 1, so the first try and 3
        // retries time out after 20, 40, 80 and 160 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }

    final void startJobReadyService() {
        // Start Service
        Intent subscribedIntent = new Intent(context, JobReadyService.class);
        context.startService(subscribedIntent);
    }
}
