/*
 * Loads further pages of the my-topics list as the user scrolls; it queues the same TopicsLoader
 * as AllTopicLoadMoreListener, with only the page number.
 */
package com.belvolor.quiz.fragment;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;

/**
 * On each load-more event it replaces fragment.jobManager with a new instance and queues a
 * TopicsLoader for the given page. It always returns true.
 */
class MyTopicLoadMoreListener extends EndlessScrollListener
{
  final MyTopicsFragment fragment;

  MyTopicLoadMoreListener(MyTopicsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onLoadMore(int page, int totalItemsCount)
  {
    JobManagerProvider jobManagerProvider = new JobManagerProvider();
    // The fragment must still be attached here, since getActivity supplies the context.
    this.fragment.jobManager = new JobManager(this.fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(this.fragment.getActivity().getApplicationContext()));
    TopicsLoader topicsLoader = new TopicsLoader(this.fragment.getActivity().getApplicationContext(), page);
    // addJobInBackground returns at once; the job runs on the job queue's own threads.
    this.fragment.jobManager.addJobInBackground(topicsLoader);
    return true;
  }
}
