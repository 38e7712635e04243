/*
 * Forwards a debounced click on the finish screen's leaderboard button to showLeaderBoard, so that
 * rapid repeat taps are ignored.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowLeaderBoardClickListener extends DebouncingOnClickListener {
    final QuizFinishActivity$$ViewBinder binder;
    final QuizFinishActivity activity;

    ShowLeaderBoardClickListener(QuizFinishActivity$$ViewBinder binder, QuizFinishActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showLeaderBoard();
    }
}
