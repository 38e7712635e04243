/*
 * Receives the broadcast that reports the result of the quiz submission and, on success, moves
 * from the quiz screen to the finish screen. It records the final counts and score in the
 * activity's quizStats, then passes them to the finish screen as intent extras.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class QuizResultReceiver extends BroadcastReceiver {
    final QuizActivity activity;

    QuizResultReceiver(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing resultCode extra defaults to -1, which is the value of RESULT_OK, so it is
        // handled like success.
        if(intent.getIntExtra("resultCode", -1)== Activity.RESULT_OK) {
            String status = intent.getStringExtra("status");
            // Any status of ok, in any letter case, counts as success, and any other status shows
            // the submit error dialog.
            if(status.equalsIgnoreCase("ok") && !status.isEmpty()){
                activity.questionNumber = 0;
                activity.quizStats.setWrongAnswers(activity.wrongAnswers);
                activity.quizStats.setCorrectAnswers(activity.correctAnswers);
                // The total score is parsed from the score label, so that text must be a plain
                // integer.
                activity.quizStats.setTotalScore(Integer.parseInt(activity.scoreNumberTextView.getText().toString()));
                Intent quizFinishIntent = new Intent(activity, QuizFinishActivity.class);
                quizFinishIntent.putExtra("Screen Source", "Quiz");
                quizFinishIntent.putExtra("gameDataTotalWrongAnswer",activity.quizStats.getWrongAnswers());
                quizFinishIntent.putExtra("gameDataTotalCorrectAnswer",activity.quizStats.getCorrectAnswers());
                quizFinishIntent.putExtra("gameDataTotalScore",activity.quizStats.getTotalScore());
                quizFinishIntent.putExtra("topicId", activity.topicId);
                quizFinishIntent.putExtra("maxPoints", activity.maxPoints);
                Log.e("maxPoints", "" + activity.maxPoints);
                // The finish screen is started before this activity finishes, and the cached
                // questions are cleared in the background afterwards.
                activity.startActivity(quizFinishIntent);
                activity.finish();
                new ClearCacheTask(activity).execute();


            }else {
                activity.showSubmitErrorDialog();
            }
        }
    }
}
