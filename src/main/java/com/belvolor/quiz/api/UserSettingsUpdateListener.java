/*
 * On a successful settings update it sends an analytics event, flips the push switch and hides the
 * progress bar.
 */
package com.belvolor.quiz.api;

import android.view.View;

import com.android.volley.Response;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.application.App;

import org.json.JSONObject;

class UserSettingsUpdateListener implements Response.Listener {

    final UserSettingsUpdateJob job;

    UserSettingsUpdateListener(UserSettingsUpdateJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((JSONObject) o);
    }

    public void parseResponse(JSONObject jsonObject) {

        App.getTracker().send(new HitBuilders.EventBuilder(job.tag + " User Settings Patch", "Success").build());

        // toggle() inverts the switch's current state rather than reading the reply. The result
        // relies on the switch still showing the value it had before the request.
        job.pushSwitch.toggle();
        job.progressBar.setVisibility(View.INVISIBLE);

    }
}
