/*
 * A background job that posts a follow request for one user id and wires the reply back to the
 * caller's views. onRun only builds and queues the Volley request, so the job ends once the
 * request is queued. FollowUserListener and FollowUserErrorListener later read context, the views,
 * progress and tag from this job, and the success path writes followDetails.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONObject;

/**
 * This Service follows the user with the given id
 * and stores the followed user's profile returned by the server.
 */
public class FollowUserTask extends Job {

    JSONObject followDetails;
    final String tag = getClass().getSimpleName();
    Context context;
    TextView followButton;
    ImageView followIcon;
    ProgressDialog progress;
    RelativeLayout followContainer;
    long userId;

    public FollowUserTask(Context context, long userId, TextView followButton, ImageView followIcon, RelativeLayout followContainer, ProgressDialog progress) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.userId = userId;
        this.followIcon = followIcon;
        this.followButton = followButton;
        this.followContainer = followContainer;
        this.progress = progress;
    }

    @Override
    public void onAdded() {
        //Nothing
    }

    @Override
    public void onRun() {
        follow();
    }

    @Override
    protected void onCancel() {
        //Nothing
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable t) {
        // Returning false means a throwable from onRun ends the job without a rerun; network
        // retries come from the Volley retry policy instead.
        return false;
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    private void follow() {

        JSONObject requestObject = new JSONObject();

        try {

            // The body sent is {"follow_user_id": userId}, with the id as a number.
            requestObject.put("follow_user_id", userId);

        } catch (Exception e) {
            Log.e(tag, "run", e);
        }

        RequestQueue queue = App.getRequestQueue(context);
        // The task passes itself to the request and both listeners, which is how the callbacks
        // reach its views and dialog.
        JsonObjectRequest request = new FollowUserRequest(this, Method.POST,
                "https://api.belvolor.com/mquiz/v1/user-profile/current-user-profile/follow/",
                requestObject, new FollowUserListener(this), new FollowUserErrorListener(this));
        // The policy uses a 20 s first timeout, up to 3 retries and a backoff multiplier of 1.0.
        // Volley adds timeout × multiplier on each retry, so the attempts wait 20, 40, 80 and 160
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 20, 3, 1.0f));
        queue.add(request);

    }

}
