/*
 * Sends a " My Topics" click event tagged with the activity's simpleName and opens
 * MyTopicsActivity.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.belvolor.quiz.application.App;
import com.google.android.gms.analytics.HitBuilders;

class MyProfileTopicsClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileTopicsClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is recorded before the new screen is launched.
        App.getTracker().send(new HitBuilders.EventBuilder(activity.simpleName + " My Topics", "Clicked").build());
        Intent topicsIntent = new Intent(activity, MyTopicsActivity.class);
        activity.startActivity(topicsIntent);
    }
}
