/*
 * Opens LandingActivity when a broadcast reports success. It starts the activity in a new task and
 * clears the current one, so the login screens leave the back stack.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LandingResultReceiver extends BroadcastReceiver {
    final LoginWithEmailActivity activity;

    LandingResultReceiver(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The value -1 is what Activity.RESULT_OK holds. A missing extra defaults to 0, so it
        // never matches.
        int resultCode = intent.getIntExtra("resultCode", 0);
        if (resultCode == -1) {
            Intent landingIntent = new Intent(activity, LandingActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task before
            // the landing screen starts.
            landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(landingIntent);
        }
    }
}
