/*
 * Sends a debounced click on the finish screen's play-again button to playAgain, ignoring rapid
 * repeat taps.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayAgainClickListener extends DebouncingOnClickListener {
    final QuizFinishActivity$$ViewBinder binder;
    final QuizFinishActivity activity;

    PlayAgainClickListener(QuizFinishActivity$$ViewBinder binder, QuizFinishActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.playAgain();
    }
}
