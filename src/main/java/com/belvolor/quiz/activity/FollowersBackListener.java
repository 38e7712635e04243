/*
 * Click listener that calls FollowersActivity's onBackPressed, so the view acts like the Back key.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class FollowersBackListener implements View.OnClickListener {

    final FollowersActivity activity;

    FollowersBackListener(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
