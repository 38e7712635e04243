/*
 * Finishes a login that RegisterActivity started. On a broadcast carrying RESULT_OK it loads the
 * stored user profile, copies its id into App and opens the landing screen in a fresh task. Any
 * other result only closes the progress dialog, leaving the user on the register screen.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

/**
 * Receives the login result broadcast for RegisterActivity. The progress dialog is dismissed on
 * both branches.
 */
class RegisterLoginResultReceiver extends BroadcastReceiver {

    final RegisterActivity activity;

    RegisterLoginResultReceiver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int resultCode = intent.getIntExtra(
                "resultCode",
                0
        );

        // Only RESULT_OK proceeds. A missing "resultCode" extra defaults to 0, which is not
        // RESULT_OK, so it counts as failure.
        if (resultCode == Activity.RESULT_OK) {
            // The profile is reloaded from the database so App's user id comes from the stored
            // row.
            activity.userProfile = QuizDatabase.getInstance(activity.getApplicationContext())
                    .getUserProfile();
            // getUserProfile must return a row here; a null profile would fail on .id before the
            // dialog is dismissed.
            App.setUserId(String.valueOf(activity.userProfile.id));
            activity.progressDialog.dismiss();

            Intent landingIntent = new Intent(
                    activity,
                    LandingActivity.class
            );
            // The "Screen Source" extra tells the landing screen which screen opened it.
            landingIntent.putExtra(
                    "Screen Source",
                    "Register"
            );
            // CLEAR_TASK requires NEW_TASK. Together they empty the back stack, so Back from the
            // landing screen cannot return here.
            landingIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
            );
            // The register activity is not finished explicitly; the cleared task removes it.
            activity.startActivity(landingIntent);
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
