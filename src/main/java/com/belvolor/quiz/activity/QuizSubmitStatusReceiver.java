/*
 * Starts the quiz once a broadcast reports a case-insensitive "ok" status, and shows the
 * load-error dialog for any other status.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvolor.quiz.model.QuizStats;

import org.json.JSONException;

class QuizSubmitStatusReceiver extends BroadcastReceiver {
    final QuizActivity activity;

    QuizSubmitStatusReceiver(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("resultCode", -1);
        String outcome = intent.getStringExtra("status");

        if (outcome.equalsIgnoreCase("ok") && !outcome.isEmpty()) {
            // On success, the stats and the visible score are reset to zero and the question at
            // questionNumber becomes current. Its testId goes into submitPayload before the
            // question timer starts, so currentQuestion must be set first.
            activity.quizStats = new QuizStats();
            activity.scoreNumberTextView.setText("0");

            activity.currentQuestion = activity.getQuestion(activity.questionNumber);
            try {
                activity.submitPayload.put("test_id", activity.currentQuestion.testId);
            } catch (JSONException jsonException) {
                Log.e(this.getClass().getSimpleName(), "submitJson", jsonException);
            }
            activity.startQuestionTimer();
        } else {
            activity.showLoadErrorDialog();
        }
    }
}
