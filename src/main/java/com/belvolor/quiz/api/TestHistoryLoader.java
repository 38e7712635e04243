/*
 * Background job that fetches one page of the current user's test history for the device time
 * zone. Parsing is left to listeners that write each entry to QuizDatabase. A page of 0 or below,
 * the default with the one-argument constructor, requests the first page through
 * TestHistoryRequest and the first-page listeners. A positive page adds "&page=" and uses
 * ApiKeyJsonRequest with the page listeners.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestHistoryLoader extends Job {
    final String tag = getClass().getSimpleName();

    Context context;
    int page;

    /**
     * Scratch fields that the success listeners overwrite for each element while walking a
     * response. Their values only mean something during that loop, and every response on this
     * loader shares them.
     */
    JSONArray objects, topics;
    JSONObject currentObject, topic;

    public TestHistoryLoader(Context context) {
        super(new Params(Priority.HIGH));
        this.context = context;
    }

    public TestHistoryLoader(Context context, int page) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // For example, page 2 appends "&page=2", while page 0 or -1 sends only the timezone
        // parameter.
        if (page <= 0) {
            loadFirstPage();
        } else if (page > 0) {
            loadPage(page);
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

    // Load First Page
    private void loadFirstPage() {
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new TestHistoryRequest(this, Request.Method.GET,
                "https://api.quiz-platform.example/mquiz/v1/mobile-participation-report/current-user/test-history/?timezone=" + Uri.encode(TimeZone.getDefault().getID()),
                new TestHistorySuccessListener(this),
                new TestHistoryErrorListener(this));
        // With a backoff multiplier of 1, Volley doubles the timeout on each retry: 20, 40, 80 and
        // 160 seconds across the first try and 3 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }

    // Load Page
    private void loadPage(int page) {
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new ApiKeyJsonRequest(this, Request.Method.GET,
                "https://api.quiz-platform.example/mquiz/v1/mobile-participation-report/current-user/test-history/?timezone=" + Uri.encode(TimeZone.getDefault().getID()) + "&page=" + page,
                new TestHistoryPageSuccessListener(this),
                new TestHistoryPageErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }
}
