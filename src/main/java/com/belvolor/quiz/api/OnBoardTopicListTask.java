/*
 * Job that loads the topic list over Volley and reports the outcome to OnBoardTopicListService.
 * onRun only queues a GET request and returns. The first-page response goes to
 * TopicListResponseListener or TopicListErrorListener, which save topics through the fields below
 * and call sendOkStatus or sendErrorStatus. A positive page number requests that page with a
 * different listener pair.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.belvolor.quiz.service.OnBoardTopicListService;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnBoardTopicListTask extends Job {

    /**
     * Log tag shared with the listeners.
     */
    final String tag = getClass().getSimpleName();
    Context context;
    /**
     * Zero when built with the one-argument constructor, which makes onRun request the first page.
     */
    int page;
    /**
     * Scratch fields the response listener writes while it walks the "topics" array.
     */
    JSONArray topics;
    JSONObject topic;
    public OnBoardTopicListTask(Context context) {
        super(new com.path.android.jobqueue.Params(Priority.HIGH));
        this.context = context;
    }

    public OnBoardTopicListTask(Context context, int page) {
        super(new com.path.android.jobqueue.Params(Priority.HIGH));
        this.context = context;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    /**
     * Volley runs the request asynchronously, so the job ends once the request is queued and
     * results arrive later through the listeners.
     */
    @Override
    public void onRun() {
        // No page number given: load the first page
        if(page <= 0) {
            fetchFirstPage();
        }else if(page > 0) {
            fetchPage(page);
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    private void fetchFirstPage () {
        RequestQueue queue = App.getRequestQueue(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.quiz.example/mquiz/v1/topic/topics-list/", new TopicListResponseListener(this), new TopicListErrorListener(this));
        // A 20-second timeout with up to 3 Volley retries; the multiplier 1.0 keeps each retry at
        // 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
        queue.add(request);
    }

    private void fetchPage(int pageNum) {
        RequestQueue queue = App.getRequestQueue(context);
        // Page 3 gives the query "?page=3".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.quiz.example/mquiz/v1/topic/topics-list/?page=" + String.valueOf(pageNum), new TopicsFetchListener(this), new TopicsFetchErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
        queue.add(request);
    }

    /**
     * Starts the service with the extra "status" set to "ok"; sendErrorStatus sends "error" the
     * same way.
     */
    final void sendOkStatus() {
        Intent intentResponse = new Intent(context, OnBoardTopicListService.class);
        intentResponse.putExtra("status", "ok");
        context.startService(intentResponse);
    }

    final void sendErrorStatus() {
        Intent intentResponse = new Intent(context, OnBoardTopicListService.class);
        intentResponse.putExtra("status", "error");
        context.startService(intentResponse);
    }
}
