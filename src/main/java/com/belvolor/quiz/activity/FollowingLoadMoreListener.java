/*
 * Endless-scroll hook for the following list: each load-more call queues a FollowingTask for the
 * page it is given.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.api.FollowingTask;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.path.android.jobqueue.JobManager;

class FollowingLoadMoreListener extends EndlessScrollListener {
    final FollowingActivity activity;

    FollowingLoadMoreListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        // Every call builds a new JobManager and puts it in the activity's dataManager field
        // before the page job is added in the background, so the field always holds the manager
        // for the latest page.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        activity.dataManager = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.dataManager.addJobInBackground(new FollowingTask(activity.getApplicationContext(), activity.followingListProgressBar, page));
        return true;
    }
}
