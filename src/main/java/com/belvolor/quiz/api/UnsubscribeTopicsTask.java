/*
 * A background job that posts the caller's payload to the unsubscribe endpoint and leaves the
 * reply to UnsubscribeListener and UnsubscribeErrorListener. onRun only queues the Volley request,
 * so the job ends before the reply arrives. The listeners read context, progress, favoriteButton
 * and tag from this job, and use topicDetails, topicStats, item and objects as scratch while
 * parsing.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Service unsubscribes the topics given in the payload
 * and stores the topics returned by the server.
 *
 * @see QuizDatabase
 */
public class UnsubscribeTopicsTask extends Job {

    final String tag = getClass().getSimpleName();
    Context context;
    /**
     * Sent as the request body without change; this class neither builds nor checks it.
     */
    JSONObject payload;
    ProgressDialog progress;
    JSONObject topicDetails;
    JSONObject topicStats;
    JSONObject item;
    JSONArray objects;
    FloatingActionButton favoriteButton;

    public UnsubscribeTopicsTask(Context context, JSONObject payload, FloatingActionButton favoriteButton, ProgressDialog progress) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.payload = payload;
        this.favoriteButton = favoriteButton;
        this.progress = progress;
    }

    @Override
    public void onAdded() {
        // Nothing
    }

    @Override
    public void onRun() {
        unsubscribe();
    }

    @Override
    protected void onCancel() {
        // Nothing
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        // A throwable from onRun ends the job without a rerun; network retries come from the
        // Volley retry policy instead.
        return false;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    private void unsubscribe() {
        RequestQueue queue = App.getRequestQueue(context);
        // The task passes itself to the request and both listeners, so the callbacks can reach its
        // dialog and button.
        JsonObjectRequest request = new UnsubscribeRequest(this, Method.POST,
                "https://api.belvolor.com/mquiz/v1/user-profile/unsubscribe-topics/", payload, new UnsubscribeListener(this), new UnsubscribeErrorListener(this));
        // A 20 s first timeout, 3 retries and a multiplier of 1.0: Volley grows the timeout by
        // itself on each retry, giving 20, 40, 80 and 160 s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 20, 3, 1.0f));
        queue.add(request);
    }

}
