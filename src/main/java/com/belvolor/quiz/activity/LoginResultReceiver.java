package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears JobReadyService once the chosen topics are subscribed, and goes on to load the profile.
 */
class LoginResultReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginResultReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("resultCode", 0) == Activity.RESULT_OK) {
            activity.initUserService();
        }
    }
}
