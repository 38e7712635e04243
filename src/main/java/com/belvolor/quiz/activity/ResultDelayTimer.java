/*
 * Waits after a question's result, then advances to the next question. Ticks do nothing, so only
 * the total duration matters.
 */
package com.belvolor.quiz.activity;

import android.os.CountDownTimer;

class ResultDelayTimer extends CountDownTimer{

    final QuizActivity activity;

    public ResultDelayTimer(QuizActivity activity, long l, long l1) {
        super(l, l1);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        activity.nextQuestion();
    }
}
