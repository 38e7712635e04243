/*
 * Handles the player choosing option B, the same way option A's listener does. It locks all four
 * rows, checks correctB and then the other flags case-insensitively, and paints the chosen and
 * correct rows. It updates the correct or wrong counter and the visible score, then appends one
 * answer entry to submissions. A matched branch always cancels the question timer before starting
 * the next-question timer.
 */
package com.belvolor.quiz.activity;

import android.util.Log;
import android.view.View;

import com.belvolor.quiz.R;

import org.json.JSONException;
import org.json.JSONObject;

class QuizOptionBClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizOptionBClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // timeAnimator is paused before anything else, so it stops at the instant of the tap.
        activity.timeAnimator.pause();
        JSONObject answerPayload = new JSONObject();

        // Disabling every row keeps a second tap from recording another answer for this question.
        activity.optionATableRow.setClickable(false);
        activity.optionBTableRow.setClickable(false);
        activity.optionCTableRow.setClickable(false);
        activity.optionDTableRow.setClickable(false);

        // Only a "true" correctB, in any letter case, counts as a correct answer and adds points.
        if (activity.currentQuestion.correctB.equalsIgnoreCase("true")) {
            activity.correctAnswers++;

            //Correct Color Background
            activity.optionBTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));
            // The points come from questionTimer at the moment of the tap and are also kept in
            // elapsedTime.
            activity.elapsedTime = activity.questionTimer.getPoints();
            // The displayed score is parsed, increased and written back. For example, "40" with 25
            // points becomes "65".
            activity.scoreNumberTextView
                    .setText(String
                            .valueOf(Integer.parseInt(activity.scoreNumberTextView
                                    .getText().toString()) + activity.elapsedTime));
            try {
                answerPayload.put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionBId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionBAnswerCtypeId);
                // The payload's score is a second read of questionTimer, taken before the cancel
                // below.
                answerPayload.put("score", activity.questionTimer.getPoints());
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionBTableRow.correctB.JsonException", e);
            }
            // The question timer stops first, then the next-question timer starts.
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        } else if (activity.currentQuestion.correctB.equalsIgnoreCase("false") && activity.currentQuestion.correctA.equalsIgnoreCase("true")) {
            //Wrong Color Background
            activity.optionBTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            // When B is wrong, the row flagged "true" among A, C and D gets the correct border
            // next to B's wrong border. Each wrong branch records option B's ids with score 0 and
            // leaves the visible score alone.
            activity.optionATableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));
            activity.wrongAnswers++;

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionBId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionBAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionBTableRow.correctA.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        } else if (activity.currentQuestion.correctB.equalsIgnoreCase("false") && activity.currentQuestion.correctC.equalsIgnoreCase("true")) {
            activity.wrongAnswers++;

            //Wrong Color Background
            activity.optionBTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            activity.optionCTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionBId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionBAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionBTableRow.correctC.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        } else if (activity.currentQuestion.correctB.equalsIgnoreCase("false") && activity.currentQuestion.correctD.equalsIgnoreCase("true")) {
            activity.wrongAnswers++;

            //Wrong Color Background
            activity.optionBTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_wrong));
            activity.optionDTableRow.setBackground(activity.getResources()
                    .getDrawable(R.drawable.quiz_button_border_correct));

            try {
                answerPayload
                        .put("id", activity.currentQuestion.mQuestionId);
                answerPayload
                        .put("user_answer_id", activity.currentQuestion.optionBId);
                answerPayload.put("answer_ctype_id",
                        activity.currentQuestion.optionBAnswerCtypeId);
                answerPayload.put("score", 0);
            } catch (JSONException e) {
                Log.e(activity.TAG, "optionBTableRow.correctD.JsonException", e);
            }
            activity.questionTimer.cancel();
            activity.startNextQuestionTimer();
        }
        try {
            // If B is "false" and no other flag is "true", no branch ran: the payload is empty,
            // nothing is stored and no timer changes.
            if (answerPayload.length() > 0) {
                // The entry is placed at position attempts. For example, attempts 0 stores the
                // first answer at index 0.
                activity.submissions.put(activity.attempts,
                        answerPayload);
            }
        } catch (JSONException e) {
            Log.e(activity.TAG, "optionBTableRow.submitAll.JsonException", e);
        }
        // attempts is incremented on every tap, whether or not an entry was stored.
        activity.attempts++;
    }
}
