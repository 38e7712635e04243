/*
 * Click listener that passes a tap to AboutActivity's onBackPressed, so the view acts as a back
 * button.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect as pressing the system Back key.
        activity.onBackPressed();
    }
}
