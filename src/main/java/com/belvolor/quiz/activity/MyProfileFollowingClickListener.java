package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.belvolor.quiz.application.App;

class MyProfileFollowingClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileFollowingClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The analytics event is sent before navigating. Its label is the activity's simpleName
        // plus " Following".
        App.a().a(new com.google.android.gms.analytics.p(activity.simpleName + " Following", "Clicked").a());
        Intent topicsIntent = new Intent(activity, FollowingActivity.class);
        activity.startActivity(topicsIntent);
    }
}
