/*
 * Endless-scroll hook for the followers list: each load-more call queues a FollowersLoader for the
 * page it is given.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.api.FollowersLoader;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.path.android.jobqueue.JobManager;

class FollowersLoadMoreListener extends EndlessScrollListener {
    final FollowersActivity activity;

    FollowersLoadMoreListener(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        // Every call builds a new JobManager and puts it in the activity's jobManager field before
        // the page job is added in the background, so the field always holds the manager for the
        // latest page.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        activity.jobManager = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.jobManager.addJobInBackground(new FollowersLoader(activity.getApplicationContext(), activity.followersListProgressBar, page));
        return true;
    }
}
