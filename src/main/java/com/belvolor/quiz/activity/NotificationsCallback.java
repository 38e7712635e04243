/*
 * Loads further pages of notifications as the user scrolls: each onLoadMore call builds a job
 * queue and hands it a NotificationTask for the requested page.
 */
package com.belvolor.quiz.activity;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.NotificationTask;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;

class NotificationsCallback extends EndlessScrollListener {
    final NotificationsActivity activity;

    NotificationsCallback(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        // activity.fetcher is replaced by a new JobManager on every call, so it refers only to the latest
        // page request.
        activity.fetcher = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        // The task gets the application context rather than the activity, together with the page
        // index supplied by the scroll listener.
        NotificationTask notificationTask = new NotificationTask(activity.getApplicationContext(), page);

        activity.fetcher.addJobInBackground(notificationTask);
        // Returns true on every call; no end-of-list check happens here.
        return true;
    }
}
