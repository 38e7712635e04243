/*
 * Forwards a debounced click on the finish screen's share button to pleaseShare, so that rapid
 * repeat taps are ignored.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final QuizFinishActivity$$ViewBinder binder;
    final QuizFinishActivity activity;

    ShareClickListener(QuizFinishActivity$$ViewBinder binder, QuizFinishActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.pleaseShare();
    }
}
