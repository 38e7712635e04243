/*
 * Continues the email login flow by calling the activity's initProfileService when a broadcast
 * carries a resultCode of -1.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginWithEmailResultReceiver extends BroadcastReceiver {
    final LoginWithEmailActivity activity;

    LoginWithEmailResultReceiver(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, so only an explicit -1 (the value of Activity.RESULT_OK)
        // leads to loading the profile.
        int resultCode = intent.getIntExtra("resultCode", 0);
        if (resultCode == -1) {
            activity.initProfileService();
        }
    }
}
