/*
 * Background job that asks the server to unfollow one user by id with an authenticated POST. It
 * holds the caller's follow button, icon, container and progress dialog. When the server replies,
 * UnfollowListener closes the dialog and switches the views back to the "Follow" look, while
 * UnfollowErrorListener only closes the dialog. onRun just enqueues the request, and the listeners
 * handle the reply later.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONObject;

public class UnfollowJob extends Job {

    final String tag = getClass().getSimpleName();
    long userId;
    JSONObject unfollowUserJson;

    Context context;

    /**
     * These views are optional: the success listener restyles them only when the button, icon and
     * container are all non-null.
     */
    TextView followButton;
    ImageView followIcon;
    RelativeLayout container;
    /**
     * Closed by both listeners when it is non-null.
     */
    ProgressDialog progressDialog;

    public UnfollowJob(Context context, long userId, TextView followButton, ImageView followIcon, RelativeLayout container, ProgressDialog progressDialog) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.userId = userId;
        this.followButton = followButton;
        this.followIcon = followIcon;
        this.container = container;
        this.progressDialog = progressDialog;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        unfollow();
    }

    private void unfollow () {
        JSONObject jsonBody = new JSONObject();
        try {
            // The server reads the target id from "unfollow_user_id". If the put fails, the error
            // is logged and the request is still sent.
            jsonBody.put("unfollow_user_id", userId);
        } catch (Exception e) {
            Log.e(tag, "run", e);
        }

        RequestQueue requestQueue = App.getRequestQueue(context);
            JsonObjectRequest unfollowRequest = new UnfollowRequest(this,
                    Request.Method.POST,
                    "https://api.quizapp.example/mquiz/v1/user-profile/current-user-profile/unfollow/",
                    jsonBody,
                    new UnfollowListener(this),
                    new UnfollowErrorListener(this));
            // The first attempt times out after 20 s, with up to 3 retries. With the default
            // multiplier of 1, the timeout doubles each time (20, 40, 80, 160 s).
            unfollowRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(unfollowRequest);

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
