package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterEmailLandingReceiver extends BroadcastReceiver {

    final RegisterWithEmailActivity activity;

    RegisterEmailLandingReceiver(RegisterWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent
    ) {
        int resultCode = intent.getIntExtra(
                "resultCode",
                0
        );
        // On RESULT_OK, opens LandingActivity in a fresh task that replaces the registration
        // screens. Unlike RegisterLoginResultReceiver, it adds no "Screen Source" extra. Other codes do
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            Intent landingIntent = new Intent(
                    activity,
                    LandingActivity.class
            );
            landingIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
            );
            activity.startActivity(landingIntent);
        }
    }
}
