package com.belvolor.quiz.activity;

import android.support.v7.app.AppCompatActivity;

import com.belvolor.quiz.application.App;

import org.json.JSONObject;

public class TrackedActivity extends AppCompatActivity {
    /* Mixpanel Tracking */
    JSONObject eventProperties;

    /**
     * If a Mixpanel instance exists, it is flushed before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (App.getMixpanel() != null) {
            App.getMixpanel().flush();
        }

        super.onDestroy();
    }
}
