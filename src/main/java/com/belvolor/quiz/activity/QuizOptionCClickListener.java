/*
 * Grades a tap on the fourth option row by reading and changing the shared QuizActivity's
 * counters, score text, timers and submissions array. The result depends on the string flags
 * correctA to correctD of currentQuestion: D is tested first, then A, B and C in that order. Each
 * branch that matches builds one JSONObject with the question id, option D's id, its
 * answer_ctype_id and a score. It then cancels questionTimer and calls startNextQuestionTimer. The
 * shared tail stores that object at index attempts and moves attempts on by one.
 */
package com.belvolor.quiz.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.belvolor.quiz.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on option C. It locks all four options, grades C against the current question's
 * flags, records one submission and starts the countdown to the next question.
 */
class QuizOptionCClickListener implements View.OnClickListener {
    /**
     * Holds a reference to the running QuizActivity, so every counter, view and timer changed here
     * is that activity's own state.
     */
    final QuizActivity activity;

    QuizOptionCClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The time bar is paused first so it stands still while the graded answer is shown.
        activity.timeAnimator.pause();
        // Starts empty and gains keys only inside a branch that matches. Its size below decides
        // whether anything is stored.
        JSONObject submission = new JSONObject();
        // All four rows are disabled so a second tap cannot grade or count the same question
        // again.
        activity.optionATableRow.setClickable(false);
        activity.optionBTableRow.setClickable(false);
        activity.optionCTableRow.setClickable(false);
        activity.optionDTableRow.setClickable(false);


        // The correctness flags are strings compared to "true" and "false" in any case. A flag
        // that is neither matches no branch.
        if (activity.currentQuestion.correctC.equalsIgnoreCase("true")) {
            // Only this branch raises correctAnswers. Each other branch adds one to wrongAnswers,
            // so a graded tap moves exactly one counter.
            activity.correctAnswers = activity.correctAnswers + 1;
            Drawable background = activity.getResources().getDrawable(R.drawable.quiz_button_border_correct);
            activity.optionCTableRow.setBackground(background);
            // Points are read before questionTimer is cancelled below. For example, a score text
            // of "30" with 10 points becomes "40".
            activity.elapsedTime = activity.questionTimer.getPoints();
            // parseInt throws NumberFormatException if the score text is not a plain integer.
            // Nothing here catches it, so the submission would not be stored and attempts would
            // not advance.
            activity.scoreNumberTextView.setText(String.valueOf(Integer.parseInt(activity.scoreNumberTextView.getText().toString()) + activity.elapsedTime));
            try {
                // All four puts share one try, so if a later put throws, the keys put before it
                // remain and a partial object can still be stored below.
                submission.put("id", activity.currentQuestion.mQuestionId);
                submission.put("user_answer_id", activity.currentQuestion.optionCId);
                submission.put("answer_ctype_id", activity.currentQuestion.optionCAnswerCtypeId);
                // This equals elapsedTime, since both read getPoints() before the timer is
                // cancelled.
                submission.put("score", activity.questionTimer.getPoints());
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionCTableRow.correctC.JsonException", e);
            }
            // The timer is cancelled so its onFinish cannot also end the quiz or restart the
            // question.
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }else if(activity.currentQuestion.correctC.equalsIgnoreCase("false") && activity.currentQuestion.correctA.equalsIgnoreCase("true")){
            activity.wrongAnswers = activity.wrongAnswers + 1;
            Drawable background = activity.getResources().getDrawable(R.drawable.quiz_button_border_wrong);
            activity.optionCTableRow.setBackground(background);
            Drawable correctBackground = activity.getResources().getDrawable(R.drawable.quiz_button_border_correct);
            // Two rows are restyled: C, which the player chose, as wrong, and A as the right
            // answer, so both stay visible while the time bar is paused.
            activity.optionATableRow.setBackground(correctBackground);
            try {
                submission.put("id", activity.currentQuestion.mQuestionId);
                submission.put("user_answer_id", activity.currentQuestion.optionCId);
                submission.put("answer_ctype_id", activity.currentQuestion.optionCAnswerCtypeId);
                // Wrong answers are always submitted with a score of 0.
                submission.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionCTableRow.correctA.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }else if(activity.currentQuestion.correctC.equalsIgnoreCase("false") && activity.currentQuestion.correctB.equalsIgnoreCase("true") ){
            activity.wrongAnswers = activity.wrongAnswers + 1;
            Drawable background = activity.getResources().getDrawable(R.drawable.quiz_button_border_wrong);
            activity.optionCTableRow.setBackground(background);
            Drawable correctBackground = activity.getResources().getDrawable(R.drawable.quiz_button_border_correct);
            activity.optionBTableRow.setBackground(correctBackground);
            try {
                submission.put("id", activity.currentQuestion.mQuestionId);
                submission.put("user_answer_id", activity.currentQuestion.optionCId);
                submission.put("answer_ctype_id", activity.currentQuestion.optionCAnswerCtypeId);
                submission.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionCTableRow.correctB.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }else if(activity.currentQuestion.correctC.equalsIgnoreCase("false") && activity.currentQuestion.correctD.equalsIgnoreCase("true")){
            activity.wrongAnswers = activity.wrongAnswers + 1;
            Drawable background = activity.getResources().getDrawable(R.drawable.quiz_button_border_wrong);
            activity.optionCTableRow.setBackground(background);
            Drawable correctBackground= activity.getResources().getDrawable(R.drawable.quiz_button_border_correct);
            activity.optionDTableRow.setBackground(correctBackground);
            try {
                submission.put("id", activity.currentQuestion.mQuestionId);
                submission.put("user_answer_id", activity.currentQuestion.optionCId);
                submission.put("answer_ctype_id", activity.currentQuestion.optionCAnswerCtypeId);
                submission.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionCTableRow.correctD.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }
        // If no branch matched, submission is empty and nothing is stored, but attempts still
        // advances.
        try {
            // length() counts keys, so it is zero when no branch ran and also when a branch's
            // first put threw. JSONArray.put at an index that is already filled replaces the
            // earlier entry.
            if(submission.length() > 0){
                // The submission is stored at index attempts, so a tap that stored nothing leaves
                // a null slot in the JSONArray.
                activity.submissions.put(activity.attempts, submission);
            }
        } catch (JSONException e){
            // A failure to store is only logged. attempts still advances below, so that slot stays
            // without this submission.
            Log.e(activity.TAG, "optionCTableRow.submitAll.JsonException", e);
        }
        // attempts counts taps on an option, not stored submissions.
        activity.attempts++;

    }
}
