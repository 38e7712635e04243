/*
 * Handles the player choosing option A. It freezes the answer rows and compares option A against
 * the question's correctA to correctD flags, which are strings matched case-insensitively against
 * "true" and "false". It then paints the chosen and correct rows, updates the counters and the
 * visible score, and records one answer entry in the activity's submissions. Each matched branch
 * stops the question timer and starts the next-question timer, so one tap moves the quiz on.
 */
package com.belvolor.quiz.activity;

import android.util.Log;
import android.view.View;

import com.belvolor.quiz.R;

import org.json.JSONException;
import org.json.JSONObject;

class QuizOptionAClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizOptionAClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pausing timeAnimator comes first, so it stops at the moment of the tap, before any
        // scoring runs.
        activity.timeAnimator.pause();
        JSONObject answerPayload = new JSONObject();

        // All four rows are made unclickable so that a second tap cannot record another answer for
        // the same question.
        activity.optionATableRow.setClickable(false);
        activity.optionBTableRow.setClickable(false);
        activity.optionCTableRow.setClickable(false);
        activity.optionDTableRow.setClickable(false);

        if (activity.currentQuestion.correctA.equalsIgnoreCase("true")) {
            activity.correctAnswers++;
            //Correct Color Background

            activity.optionATableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));
            // A correct answer earns whatever points questionTimer reports now; elapsedTime keeps
            // that value.
            activity.elapsedTime = activity.questionTimer.getPoints();
            // The new score is the displayed number plus those points. For example, "120" on
            // screen and 30 points gives "150".
            activity.scoreNumberTextView
                    .setText(String
                            .valueOf(Integer.parseInt(activity.scoreNumberTextView
                                    .getText().toString()) + activity.elapsedTime));

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionAId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionAAnswerCtypeId);
                // The submitted score is read from questionTimer again, just before the timer is
                // cancelled.
                answerPayload.put("score", activity.questionTimer.getPoints());
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionATableRow.correctA.JsonException", e);
            }
            // The question timer is cancelled before the next-question countdown begins.
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        } else if (activity.currentQuestion.correctA.equalsIgnoreCase("false") && activity.currentQuestion.correctB.equalsIgnoreCase("true")) {
            // A wrong pick paints A as wrong and paints whichever of B, C or D is flagged "true"
            // as correct. The payload still names option A's ids, but it carries score 0 and the
            // visible score is left unchanged.
            activity.wrongAnswers++;
            //Wrong Color Background

            activity.optionATableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            activity.optionBTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionAId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionAAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionATableRow.correctB.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        } else if (activity.currentQuestion.correctA.equalsIgnoreCase("false") && activity.currentQuestion.correctC.equalsIgnoreCase("true")) {
            activity.wrongAnswers++;
            //Wrong Color Background
            activity.optionATableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            activity.optionCTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionAId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionAAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionATableRow.correctC.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();


        } else if (activity.currentQuestion.correctA.equalsIgnoreCase("false") && activity.currentQuestion.correctD.equalsIgnoreCase("true")) {
            activity.wrongAnswers++;
            //Wrong Color Background
            activity.optionATableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            activity.optionDTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));
            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionAId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionAAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionATableRow.correctD.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }
        try {
            // An entry is stored only when a branch matched. If option A is "false" and no other
            // option is "true", the payload stays empty, nothing is stored and neither timer is
            // touched.
            if (answerPayload.length() > 0) {
                // The entry goes to position attempts. For example, with attempts at 2 the entry
                // lands at index 2 and attempts then becomes 3.
                activity.submissions.put(activity.attempts,
                        answerPayload);
            }
        } catch (JSONException e) {
            Log.e(activity.TAG, "optionATableRow.submitAll.JsonException", e);
        }
        // attempts advances on every tap, even when no entry was stored, so the next answer uses
        // the following slot.
        activity.attempts++;
    }
}
