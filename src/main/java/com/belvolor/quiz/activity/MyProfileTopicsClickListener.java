package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.belvolor.quiz.application.App;

class MyProfileTopicsClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileTopicsClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The analytics event is sent before navigating. Its label is the activity's simpleName
        // plus " My Topics".
        App.a().a(new com.google.android.gms.analytics.p(activity.simpleName + " My Topics", "Clicked").a());
        Intent topicsIntent = new Intent(activity, MyTopicsActivity.class);
        activity.startActivity(topicsIntent);
    }
}
