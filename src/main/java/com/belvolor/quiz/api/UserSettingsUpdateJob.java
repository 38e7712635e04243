/*
 * Background job that sends a settings object to the server with an authenticated PUT and updates
 * the push switch and progress bar when the reply comes. The caller builds settingsJson, and it is
 * sent as the body unchanged. On success UserSettingsUpdateListener toggles the switch and hides
 * the progress bar. On failure UserSettingsUpdateErrorListener hides the bar and leaves the switch
 * alone.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Switch;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import org.json.JSONObject;

public class UserSettingsUpdateJob extends Job {

    final String tag = getClass().getSimpleName();

    Context context;
    /**
     * Toggled only after the server accepts the update, so the switch changes only on success. The
     * success listener uses it without a null check.
     */
    Switch pushSwitch;
    /**
     * Required, because both listeners hide it without a null check.
     */
    ProgressBar progressBar;

    JSONObject settingsJson;

    public UserSettingsUpdateJob(Context context, JSONObject settingsJson, Switch pushSwitch, ProgressBar progressBar) {
        super(new Params(Priority.NETWORK));
        this.context = context;
        this.pushSwitch = pushSwitch;
        this.progressBar = progressBar;
        this.settingsJson = settingsJson;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        patchSettings();
    }

    private void patchSettings () {
            RequestQueue requestQueue = App.getRequestQueue(context);
            JsonObjectRequest settingsRequest = new UserSettingsUpdateRequest(this,
                    Request.Method.PUT,
                    "https://api.quizapp.example/mquiz/v1/user-settings/current-user-settings/?format=json",
                    settingsJson,
                    new UserSettingsUpdateListener(this),
                    new UserSettingsUpdateErrorListener(this));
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
