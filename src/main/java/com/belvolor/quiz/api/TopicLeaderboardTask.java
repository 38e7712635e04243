/*
 * Job that loads a topic's leaderboard and tells TopicLeaderBoardService how it went. onRun queues
 * one GET on App's Volley queue and returns. The first page is handled by
 * TopicLeaderboardResponseListener and TopicLeaderboardErrorListener, which fill the rankings
 * fields and call the status methods. Numbered pages go to the page listeners, which only save or
 * log.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.belvolor.quiz.service.TopicLeaderBoardService;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicLeaderboardTask extends Job {

    final String tag = getClass().getSimpleName();
    Context context;
    /**
     * Sent as the topic_id query parameter of both URLs.
     */
    long topicId;
    /**
     * Scratch fields the listeners write while walking the "objects" array.
     */
    JSONObject rankingItem;
    JSONArray rankings;
    /**
     * Zero from the two-argument constructor, which makes onRun request the first page.
     */
    int page;

    public TopicLeaderboardTask(Context context, long topicId) {
        super(new com.path.android.jobqueue.Params(Priority.HIGH));
        this.context = context;
        this.topicId = topicId;
    }
    public TopicLeaderboardTask(Context context, long topicId, int page) {
        super(new com.path.android.jobqueue.Params(Priority.HIGH));
        this.context = context;
        this.topicId = topicId;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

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
        TopicLeaderboardRequest request = new TopicLeaderboardRequest(this, Request.Method.GET, "https://api.quiz.example/mquiz/v1/user-topic/show-leaderboard/?topic_id=" + topicId, new TopicLeaderboardResponseListener(this), new TopicLeaderboardErrorListener(this));
        // Zero retries here: the first request gets one try with a 20-second timeout before the
        // error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        queue.add(request);
    }

    private void fetchPage(int pageNum) {
        RequestQueue queue = App.getRequestQueue(context);
        TopicLeaderboardPageRequest request = new TopicLeaderboardPageRequest(this, Request.Method.GET, "https://api.quiz.example/mquiz/v1/user-topic/show-leaderboard/?topic_id=" + topicId + "&page=" + String.valueOf(pageNum), new TopicLeaderboardPageListener(this), new TopicLeaderboardPageErrorListener(this));
        // Later pages get up to 3 retries, each with the same 20-second timeout since the
        // multiplier is 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
        queue.add(request);
    }

    /**
     * Each status method starts TopicLeaderBoardService with a "status" extra of "ok", "error" or
     * "empty".
     */
    final void sendOkStatus() {
        Intent service = new Intent(context, TopicLeaderBoardService.class);
        service.putExtra("status", "ok");
        context.startService(service);
    }

    final void sendErrorStatus() {
        Intent service = new Intent(context, TopicLeaderBoardService.class);
        service.putExtra("status", "error");
        context.startService(service);
    }

    final void sendEmptyStatus() {
        Intent service = new Intent(context, TopicLeaderBoardService.class);
        service.putExtra("status","empty");
        context.startService(service);
    }
}
