/*
 * Feeds paging of the topic history in TopicDetailsFollowedFragment. When EndlessScrollListener
 * calls onLoadMore with a page number, this listener queues a TopicHistoryTask for
 * fragment.topicId and that page, using a freshly built JobManager.
 */
package com.belvolor.quiz.fragment;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.TopicHistoryTask;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;

class TopicFollowedLoadMoreListener extends EndlessScrollListener {
    final TopicDetailsFollowedFragment fragment;

    TopicFollowedLoadMoreListener(TopicDetailsFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        final JobManagerProvider jobManagerProvider = new JobManagerProvider();
        // Every page request builds a new JobManager and replaces fragment.requestManager.
        fragment.requestManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
        fragment.requestManager.addJobInBackground(new TopicHistoryTask(fragment.getActivity().getApplicationContext(), fragment.topicId, page));
        // Returns true for every page without waiting for the task, so the result never reflects
        // whether the load succeeded.
        return true;
    }
}
