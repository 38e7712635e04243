/*
 * Background job that looks up another user's profile by id with an authenticated POST. It reports
 * the result to OtherProfileService through an intent extra "status" set to "ok" or "error". onRun
 * only builds and enqueues the request. OtherProfileListener parses and saves the response,
 * OtherProfileErrorListener handles failures, and both call back into notifySuccess or
 * notifyFailure. The listener, not the job, writes userArray, currentUserJson and topicStatsArray
 * while parsing.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.OtherProfileService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherProfileJob extends Job {

    final String tag = getClass().getSimpleName();

    /**
     * Sent as "user_id" in the POST body.
     */
    long userId;
    JSONObject currentUserJson;
    JSONArray userArray, topicStatsArray;

    Context context;

    public OtherProfileJob(Context context, long userId) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        fetchUserProfile();
    }

    private void fetchUserProfile () {
        // creating JSONObject and add parameters which are to be sent in POST to receive JSONObject
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("user_id", userId);
            } catch (JSONException e) {
                Log.e(tag, "user_id", e);
            }
            // Every fetch shares the app's one request queue.
            RequestQueue requestQueue = App.getRequestQueue(context);
            JsonObjectRequest otherProfileRequest = new OtherProfileRequest(this,
                    Request.Method.POST,
                    "https://api.quizapp.example/mquiz/v1/user-profile/get-user/",
                    jsonBody,
                    new OtherProfileListener(this),
                    new OtherProfileErrorListener(this));
            // The first attempt times out after 20 s, with up to 3 retries. With the default
            // multiplier of 1, the timeout doubles each time (20, 40, 80, 160 s).
            otherProfileRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(otherProfileRequest);
    }

    /**
     * This can run once per user in the response array, so the service may receive several "ok"
     * intents for one fetch.
     */
    final void notifySuccess () {
        Intent service = new Intent(context, OtherProfileService.class);
        service.putExtra("status", "ok");
        context.startService(service);
    }

    /**
     * Sent for every Volley error, and for a response without "objects".
     */
    final void notifyFailure () {
        Intent service = new Intent(context, OtherProfileService.class);
        service.putExtra("status", "error");
        context.startService(service);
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
