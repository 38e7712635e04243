/*
 * Sends a tap on the profile screen's back control to the activity's onBackPressed.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class MyProfileBackClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileBackClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
