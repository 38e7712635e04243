package com.belvolor.quiz.activity;

import android.app.Activity;

import com.belvolor.quiz.application.App;

import org.json.JSONObject;

public class BaseActivity extends Activity {
    JSONObject userProfile;

    @Override
    protected void onDestroy() {
        // App.getMixpanel() may be null here, so it is checked before use.
        if (App.getMixpanel() != null) {
            App.getMixpanel().flush();
        }
        super.onDestroy();
    }
}
