/*
 * Click listener that calls FollowingActivity's onBackPressed, so the view acts like the Back key.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class FollowingBackListener implements View.OnClickListener {

    final FollowingActivity activity;

    FollowingBackListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
