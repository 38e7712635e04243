/*
 * AsyncTask that empties the stored followers on a worker thread and then queues the first
 * FollowersLoader job on the main thread.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;

import com.belvolor.quiz.api.FollowersLoader;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.path.android.jobqueue.JobManager;

/**
 * Clears the stored list, then queues the first page, so the list shows only what the server
 * sends now.
 */
class FollowersLoadTask extends AsyncTask<Void, Void, Void> {
    final FollowersActivity activity;

    FollowersLoadTask(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        QuizDatabase.getInstance(activity.getApplicationContext()).clearFollowers();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // onPostExecute runs only after doInBackground has returned, so the first page cannot be
        // written before the clear has finished. The loader gets no page argument here, unlike the
        // load-more path, and a new JobManager replaces the activity's jobManager.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        activity.jobManager = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.jobManager.addJobInBackground(new FollowersLoader(activity.getApplicationContext(), activity.followersListProgressBar));
    }
}
