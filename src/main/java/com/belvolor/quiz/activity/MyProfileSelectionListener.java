/*
 * Loads further pages of test history as the profile list is scrolled. For each page that is asked
 * for, it builds a JobManager, stores it in the activity's fetcher field, queues a
 * TestHistoryLoader job for that page, and tells the history adapter to refresh.
 */
package com.belvolor.quiz.activity;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.TestHistoryLoader;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;

class MyProfileSelectionListener extends EndlessScrollListener {
    final MyProfileActivity activity;

    MyProfileSelectionListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        // A new JobManager is created on every call and replaces whatever the fetcher field held
        // before.
        activity.fetcher = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.fetcher.addJobInBackground(new TestHistoryLoader(activity.getApplicationContext(), page));
        // This refresh happens right after the job is queued, before the background job has run.
        activity.historyAdapter.notifyDataSetChanged();
        return true;
    }
}
