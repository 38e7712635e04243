/*
 * Background job that fetches the signed-in user's profile with an authenticated GET and leaves
 * the handling to CurrentUserListener and CurrentUserErrorListener, which read and write this
 * job's package-private fields. onRun only enqueues the Volley request and returns, so the outcome
 * arrives later in the listeners, not inside the job. The target string decides whether
 * UserProfileService is started after the fetch. When refreshLayout is set, it is stopped on
 * success, on failure and on cancel.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.service.UserProfileService;

import org.json.JSONObject;

public class CurrentUserJob extends Job {

    final String tag = getClass().getSimpleName();

    Context context;
    JSONObject profileJson;
    UserProfileSummary userDetails;

    /**
     * A non-empty value makes both listeners start UserProfileService. The success path calls
     * isEmpty() on it without a null check, so callers pass a non-null string, or an empty one to
     * skip the service.
     */
    String target;

    SwipeRefreshLayout refreshLayout;



    public CurrentUserJob(Context context, String target) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.target = target;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        fetchProfile();
    }

    private void fetchProfile () {
            RequestQueue requestQueue = App.getRequestQueue(context);
            JsonObjectRequest currentUserRequest = new CurrentUserRequest(this,
                    Request.Method.GET,
                    "https://api.quizapp.example/mquiz/v1/user-profile/current-user-profile/",
                    new CurrentUserListener(this),
                    new CurrentUserErrorListener(this));
            // The first attempt times out after 20 s and Volley retries up to 3 times. With the
            // default backoff multiplier of 1, each retry doubles the timeout (20, 40, 80, 160 s),
            // so there are four attempts in all.
            currentUserRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(currentUserRequest);
    }

    final void startProfileService () {
        Intent service = new Intent(context, UserProfileService.class);
        context.startService(service);
    }

    @Override
    protected void onCancel() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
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
