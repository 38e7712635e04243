/*
 * Runs as a background job that requests the current user's followers list and reports the outcome
 * to FollowersService. onRun only queues a Volley request on the shared queue and returns, so the
 * response arrives later on the listeners rather than inside the job. A page of zero or below
 * selects the unpaged URL with one listener pair. A positive page adds a page query and uses
 * another pair. The send*Status methods here are how the outcome is passed on to the service.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.FollowersService;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowersLoader extends Job {
    final String tag = getClass().getSimpleName();

    /**
     * Package-private, so other classes in this package can read and set them on the job.
     */
    JSONArray followers;
    JSONObject followerObject;
    Context context;
    ProgressBar progressBar;
    int page;

    /**
     * Leaves page at 0, so onRun takes the first-page path.
     */
    public FollowersLoader(Context context, ProgressBar progressBar) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.progressBar = progressBar;
    }

    public FollowersLoader(Context context, ProgressBar progressBar, int page) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.progressBar = progressBar;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Negative pages fall into the first-page branch as well: page 3 requests "?page=3", while
        // page 0 or -1 requests the unpaged list.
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
        // Every load shares the app's one request queue.
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new FollowersRequest(this, Request.Method.GET,
                "https://api.quiz-platform.example/mquiz/v1/user-profile/current-user-profile/followers/",
                new UserListResponseListener(this),
                new ListErrorListener(this));
        // Volley adds the current timeout times the multiplier on each retry, so with a multiplier
        // of 1 the four tries (first plus 3 retries) time out after 20, 40, 80 and 160 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }

    // Load Page
    private void loadPage(int page) {
        Log.e("page", page + "");
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new FollowersRequest(this, Request.Method.GET,
                "https://api.quiz-platform.example/mquiz/v1/user-profile/current-user-profile/followers/?page=" + page,
                new FollowersSuccessListener(this),
                new FollowersErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }

    /**
     * Each status method sends a fresh start intent to FollowersService, with a "status" extra of
     * "empty", "ok" or "error". Every call is one more start request to the service.
     */
    final void sendEmptyStatus() {
        Intent sendEmptyIntent = new Intent(context, FollowersService.class);
        sendEmptyIntent.putExtra("status", "empty");
        context.startService(sendEmptyIntent);
    }

    final void sendOkStatus() {
        Intent sendOkIntent = new Intent(context, FollowersService.class);
        sendOkIntent.putExtra("status", "ok");
        context.startService(sendOkIntent);
    }

    final void sendErrorStatus() {
        Intent sendErrorIntent = new Intent(context, FollowersService.class);
        sendErrorIntent.putExtra("status", "error");
        context.startService(sendErrorIntent);
    }
}
