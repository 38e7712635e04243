/*
 * Job that fetches a user's test history for one topic. onRun queues either the first-page request
 * or a numbered page request on App's Volley queue and returns. The matching response listener
 * parses "objects" into records that QuizDatabase saves, using the JSON fields here as shared
 * scratch. The error listeners only log and toast.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicHistoryTask extends Job {

    final String tag = getClass().getSimpleName();
    Context context;
    /**
     * Sent as the topic_id query parameter.
     */
    long topicId;
    JSONObject historyItem;
    JSONArray historyItems;
    JSONArray topicsArray;
    JSONObject topicItem;
    /**
     * Stays 0 with the two-argument constructor, so onRun requests the first page.
     */
    int page;

    public TopicHistoryTask(Context context, long topicId) {
        super(new com.path.android.jobqueue.Params(Priority.HIGH));
        this.context = context;
        this.topicId = topicId;
    }

    public TopicHistoryTask(Context context, long topicId, int page) {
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
    private void fetchFirstPage () {
        RequestQueue queue = App.getRequestQueue(context);
        // The device's default time zone ID is URI-encoded, so "America/New_York" becomes
        // "timezone=America%2FNew_York" in the query.
        TopicHistoryRequest request = new TopicHistoryRequest(this, Request.Method.GET, "https://api.quiz.example/mquiz/v1/mobile-participation-report/current-user/test-topic-history/?topic_id=" + topicId + "&timezone=" + Uri.encode(TimeZone.getDefault().getID()), new TopicHistoryResponseListener(this), new TopicHistoryErrorListener(this));
        // 20-second timeout and up to 3 retries; the timeout stays the same between tries because
        // the multiplier is 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
        queue.add(request);
    }

    private void fetchPage(int pageNum) {
        RequestQueue queue = App.getRequestQueue(context);
        // Same URL as the first page plus "&page=", for example "&page=2" for page 2.
        TopicHistoryPageRequest request = new TopicHistoryPageRequest(this, Request.Method.GET, "https://api.quiz.example/mquiz/v1/mobile-participation-report/current-user/test-topic-history/?topic_id=" + topicId + "&timezone=" + Uri.encode(TimeZone.getDefault().getID()) + "&page=" + String.valueOf(pageNum), new TopicHistoryPageListener(this), new TopicHistoryPageErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
        queue.add(request);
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
}
