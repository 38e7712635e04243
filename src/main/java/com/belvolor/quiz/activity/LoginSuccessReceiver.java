/*
 * Receiver for LoginActivity that closes the progress dialog on every broadcast. On RESULT_OK it
 * reads the stored profile, records the profile id in App and opens LandingActivity.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

/**
 * Hears UserProfileService once the profile is stored, and opens the landing screen.
 */
class LoginSuccessReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginSuccessReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dialog is dismissed before the result check, so a failed result also leaves it
        // closed.
        activity.progressDialog.dismiss();
        if (intent.getIntExtra("resultCode", 0) == Activity.RESULT_OK) {
            // The profile is reread from QuizDatabase here rather than taken from the intent.
            activity.userProfile = QuizDatabase.getInstance(activity.getApplicationContext()).getUserProfile();
            App.setUserId(String.valueOf(activity.userProfile.id));
            Intent landingIntent = new Intent(activity, LandingActivity.class);
            landingIntent.putExtra("Screen Source", "Login");
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the landing
            // screen cannot return to login.
            landingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(landingIntent);
        }
    }
}
