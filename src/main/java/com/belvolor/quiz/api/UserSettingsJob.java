/*
 * Background job that fetches the current user's notification settings with an authenticated GET.
 * On success UserSettingsListener sets the two switches and stores both flags in App. On failure
 * UserSettingsErrorListener only logs and shows a toast. onRun returns as soon as the request is
 * queued.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.widget.Switch;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONObject;

public class UserSettingsJob extends Job {

    final String tag = getClass().getSimpleName();

    Context context;
    /**
     * Both switches must be non-null, because the success listener calls setChecked on them
     * without a check.
     */
    Switch pushSwitch, emailSwitch;

    JSONObject settingsJson;

    public UserSettingsJob(Context context, Switch pushSwitch, Switch emailSwitch) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.pushSwitch = pushSwitch;
        this.emailSwitch = emailSwitch;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        fetchSettings();
    }

    private void fetchSettings () {
            RequestQueue requestQueue = App.getRequestQueue(context);
            JsonObjectRequest settingsRequest = new UserSettingsRequest(this,
                    Request.Method.GET,
                    "https://api.quizapp.example/mquiz/v1/user-settings/current-user-settings/?format=json",
                    new UserSettingsListener(this),
                    new UserSettingsErrorListener(this));
            // The first attempt times out after 20 s, with up to 3 retries. With the default
            // multiplier of 1, the timeout doubles each time (20, 40, 80, 160 s).
            settingsRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(settingsRequest);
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
