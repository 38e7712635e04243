/*
 * On tap, it sends an analytics event labelled with the activity's simpleName plus " Following"
 * and opens FollowingActivity.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.belvolor.quiz.application.App;
import com.google.android.gms.analytics.HitBuilders;

class MyProfileFollowingClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileFollowingClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tracker call comes first, so the event is recorded before the new screen starts.
        App.getTracker().send(new HitBuilders.EventBuilder(activity.simpleName + " Following", "Clicked").build());
        Intent topicsIntent = new Intent(activity, FollowingActivity.class);
        activity.startActivity(topicsIntent);
    }
}
