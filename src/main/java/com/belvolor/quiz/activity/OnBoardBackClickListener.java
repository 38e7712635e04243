/*
 * Routes a click on the onboarding screen's back control to the activity's own back-press
 * handling.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class OnBoardBackClickListener implements View.OnClickListener {
    final OnBoardActivity activity;

    OnBoardBackClickListener(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
