/*
 * Forwards a click on its view to the quiz finish screen's back-press handling, like pressing
 * Back.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final QuizFinishActivity activity;

    BackPressClickListener(QuizFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
