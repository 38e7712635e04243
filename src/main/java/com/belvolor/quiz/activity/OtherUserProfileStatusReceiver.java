/*
 * Reacts to a profile-load broadcast. Only a case-insensitive "ok" status hides the progress bar
 * and shows the profile fragment; any other status leaves the spinner showing.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class OtherUserProfileStatusReceiver extends BroadcastReceiver {
    final OtherUserProfileActivity activity;

    OtherUserProfileStatusReceiver(OtherUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("resultCode", -1);
        String outcome = intent.getStringExtra("status");

        if (outcome.equalsIgnoreCase("ok") && !outcome.isEmpty()) {
            activity.otherUserProfileProgressBar.setVisibility(View.GONE);
            activity.showProfileFragment();
        }
    }
}
