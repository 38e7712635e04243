/*
 * Starts login when the registration broadcast carries resultCode RESULT_OK.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterResultReceiver extends BroadcastReceiver {
    final RegisterActivity activity;

    RegisterResultReceiver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, which is not RESULT_OK, so nothing happens.
        if(intent.getIntExtra("resultCode", 0)== Activity.RESULT_OK) {

            activity.startLogin();
        }
    }

}
