/*
 * Waits out the next-question dialog, then dismisses it and advances the quiz. Each tick only logs
 * the milliseconds remaining.
 */
package com.belvolor.quiz.activity;

import android.os.CountDownTimer;
import android.util.Log;

class QuizTimeoutTimer extends CountDownTimer{
    final QuizActivity activity;

    public QuizTimeoutTimer(QuizActivity activity, long l, long l1) {
        super(l, l1);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        Log.e("onTick","" + l);
    }

    @Override
    public void onFinish() {
        activity.nextQuestionDialog.cancel();
        activity.nextQuestion();
    }
}
