/*
 * Deletes the stored quiz questions from the quiz database on a background thread. doInBackground
 * hands its arguments to clearCache, which ignores them and returns null because the task produces
 * no result.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;

import com.belvolor.quiz.database.QuizDatabase;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final QuizActivity activity;

    ClearCacheTask(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return clearCache(voids);
    }

    protected Void clearCache(Void... params) {
        QuizDatabase.getInstance(activity.getApplicationContext()).clearQuizQuestions();
        return null;
    }
}
