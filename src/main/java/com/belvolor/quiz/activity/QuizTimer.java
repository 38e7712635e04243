/*
 * Drives the countdown for each question. Every tick shows the seconds left, works out the points
 * on offer from a RangeBucket and refreshes the question counter. When time runs out, the quiz
 * ends after the sixth question, or else the next question timer starts.
 */
package com.belvolor.quiz.activity;

import android.os.CountDownTimer;

import com.belvolor.quiz.R;
import com.belvolor.quiz.jobs.RangeBucket;

class QuizTimer extends CountDownTimer{

    final QuizActivity activity;

    long secondsLeft;

    long points;



    public QuizTimer(QuizActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;

        points=0;
    }


    public long getSecondsLeft(){
        return secondsLeft;
    }
    public long getPoints(){
        return points;
    }

    @Override
    public void onTick(long millisLeft) {
        // Rounds to the nearest second, so 4600 ms gives 5 and 4400 ms gives 4.
        secondsLeft = Math.round(millisLeft * .001f);
        activity.quizTimeLeftTextView.setText(String.valueOf(Math.round(millisLeft * .001f)));
        updatePoints(Math.round(millisLeft * .001f));
        // The counter shows the current question out of a fixed total of 6, for example 3/6.
        activity.questionsRemainingTextView.setText(activity.questionNumber + "/6");

    }

    public void updatePoints(long sec) {
        // Points come from a bucket built from the seconds left and the question's time, and the
        // bucket is also stored on the activity.
        RangeBucket rangeBucket = new RangeBucket(sec, activity.currentQuestion.time);
        activity.pointsBucket = rangeBucket;
        points = activity.pointsBucket.getBucketSize();
    }

    @Override
    public void onFinish() {

        activity.quizTimeLeftTextView.setTextColor(activity.getResources().getColor(R.color.hapo_orange));
        // A questionNumber of 6 or more means the last question has timed out.
        if(activity.questionNumber >= 6){
            activity.endQuiz();
        }else {
            activity.startQuestionTimer();
        }
    }

}
