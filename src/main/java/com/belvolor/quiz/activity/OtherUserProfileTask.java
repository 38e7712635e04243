/*
 * Clears the other-user history in QuizDatabase on a background thread. Then, back on the UI
 * thread, it creates a job queue on the activity and enqueues an OtherProfileJob for
 * activity.userId.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.OtherProfileJob;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;

class OtherUserProfileTask extends AsyncTask<Void, Void, Void> {
    final OtherUserProfileActivity activity;

    OtherUserProfileTask(OtherUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        QuizDatabase.getInstance(activity.getApplicationContext()).clearOtherUserHistory();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Queuing begins only once the clear has finished, so the profile job never starts while
        // the history is still being cleared.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        activity.profileRequest = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.profileRequest.addJobInBackground(new OtherProfileJob(activity.getApplicationContext(), activity.userId));
    }
}
