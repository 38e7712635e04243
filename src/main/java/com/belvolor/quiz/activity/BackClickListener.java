/*
 * Sends a click to RegisterActivity.onBackPressed, so the view acts like the system Back key.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    BackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
