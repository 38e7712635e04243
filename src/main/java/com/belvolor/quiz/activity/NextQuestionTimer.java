/*
 * Counts down the pause before the next question, showing the whole seconds left in the loading
 * text, and loads the next question when time runs out.
 */
package com.belvolor.quiz.activity;

import android.os.CountDownTimer;

class NextQuestionTimer extends CountDownTimer{

    final QuizActivity activity;

    long secondsLeft;



    public NextQuestionTimer(QuizActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    public long getSecondsLeft(){
        return secondsLeft;
    }

    @Override
    public void onTick(long millisLeft) {
        // Milliseconds are rounded to whole seconds, so 2400 ms shows 2 and 2600 ms shows 3.
        secondsLeft = Math.round(millisLeft * .001f);
        activity.loadingCountDownTextView.setText("Starting next question in " + String.valueOf(secondsLeft));
    }

    @Override
    public void onFinish() {
                activity.loadQuestion();
    }

}
