/*
 * Makes the notifications screen's back control act like the system back key by calling
 * onBackPressed.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class NotificationsBackClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    NotificationsBackClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
