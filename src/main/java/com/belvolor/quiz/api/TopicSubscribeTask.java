/*
 * Background job that posts a topic-subscription body to the subscribe-topics endpoint and lets
 * its listeners save the results and update the UI. onRun only queues the request on the shared
 * Volley queue and returns. On success, the listener writes each returned topic to QuizDatabase,
 * then closes the progress dialog and fills the button icon. On failure, the other listener closes
 * the dialog and shows a toast. The JSON fields are scratch state that the success listener
 * overwrites for each element.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicSubscribeTask extends Job {
    final String tag = getClass().getSimpleName();

    Context context;
    JSONObject body;
    FloatingActionButton fab;
    ProgressDialog progressDialog;

    /**
     * Loop variables for TopicSubscribeSuccessListener; they hold the current element and its
     * nested objects.
     */
    JSONArray topics;
    JSONObject topic, topicDetails, userTopicStats;

    /**
     * Leaves fab and progressDialog null, so the listeners skip both UI steps.
     */
    public TopicSubscribeTask(Context context, JSONObject body) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.body = body;
    }

    /**
     * Sets fab but not progressDialog, so success changes the icon and there is no dialog to
     * close.
     */
    public TopicSubscribeTask(Context context, JSONObject body, FloatingActionButton fab) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.body = body;
        this.fab = fab;
    }

    public TopicSubscribeTask(Context context, JSONObject body, FloatingActionButton fab, ProgressDialog progressDialog) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.body = body;
        this.fab = fab;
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
     * Returning false means a throw from onRun is not run again. Failed requests are handled by
     * TopicSubscribeErrorListener instead.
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

        JsonObjectRequest request = new TopicSubscribeRequest(this, Request.Method.POST,
                "https://api.quiz-platform.example/mquiz/v1/user-profile/subscribe-topics/",
                body,
                new TopicSubscribeSuccessListener(this),
                new TopicSubscribeErrorListener(this));
        // Each retry adds the current timeout times the multiplier of 1, so the first try and 3
        // retries time out after 20, 40, 80 and 160 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }
}
