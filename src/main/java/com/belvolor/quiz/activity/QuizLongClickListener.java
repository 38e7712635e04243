/*
 * Consumes every long click on its view by returning true, so Android does no further long-click
 * handling.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class QuizLongClickListener implements View.OnLongClickListener {
    final QuizActivity activity;

    QuizLongClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
