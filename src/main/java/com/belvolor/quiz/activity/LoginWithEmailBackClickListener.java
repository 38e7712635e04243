/*
 * Sends a tap on the email login screen's back control to the activity's onBackPressed, as the
 * system back key does.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class LoginWithEmailBackClickListener implements View.OnClickListener {
    final LoginWithEmailActivity activity;

    LoginWithEmailBackClickListener(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
