/*
 * Feeds the onboarding topic grid page by page: each scroll-triggered call queues an
 * OnBoardTopicListTask for the requested page on a fresh job queue and refreshes the grid adapter.
 */
package com.belvolor.quiz.activity;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.OnBoardTopicListTask;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;

/**
 * Loads the next page of onboarding topics on scroll. activity.topicRequest is replaced with a new
 * JobManager on each call.
 */
class OnBoardSelectionCallback extends EndlessScrollListener {
    final OnBoardActivity activity;

    OnBoardSelectionCallback(OnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        activity.topicRequest = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        activity.topicRequest.addJobInBackground(new OnBoardTopicListTask(activity.getApplicationContext(), page));
        // The adapter is notified right after the job is queued in the background, not when the
        // requested page arrives. It refreshes the grid with whatever data it holds at that
        // moment.
        activity.topicAdapter.notifyDataSetChanged();
        return true;
    }
}
