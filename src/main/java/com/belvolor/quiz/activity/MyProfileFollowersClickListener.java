/*
 * Records a click event named after the activity's simpleName and then opens FollowersActivity on
 * top of the profile screen.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.belvolor.quiz.application.App;
import com.google.android.gms.analytics.HitBuilders;

class MyProfileFollowersClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileFollowersClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the navigation, so it is recorded even if starting the activity
        // fails.
        App.getTracker().send(new HitBuilders.EventBuilder(activity.simpleName + " Followers", "Clicked").build());
        Intent topicsIntent = new Intent(activity, FollowersActivity.class);
        activity.startActivity(topicsIntent);
    }
}
