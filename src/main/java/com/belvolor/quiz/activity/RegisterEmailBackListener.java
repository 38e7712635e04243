/*
 * Makes a view in RegisterWithEmailActivity behave like the Back key by calling that activity's
 * onBackPressed.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class RegisterEmailBackListener implements View.OnClickListener {

    final RegisterWithEmailActivity activity;

    RegisterEmailBackListener(RegisterWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
