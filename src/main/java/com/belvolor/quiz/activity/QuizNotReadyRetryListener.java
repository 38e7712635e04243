/*
 * Handles Retry on the quiz-not-ready dialog by asking again for a test on the activity's topic.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;

import com.path.android.jobqueue.JobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.api.CreateTestTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;

class QuizNotReadyRetryListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizNotReadyRetryListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getTracker().send(new HitBuilders.EventBuilder(activity.TAG + " quiz not ready dialog - Retry Button", "Clicked").build());
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        // Builds a new job manager from the provider's configuration and replaces the activity's
        // requestQueue with it, rather than reusing the old queue.
        activity.requestQueue = new JobManager(activity.getApplicationContext(), jobManagerProvider.createConfiguration(activity.getApplicationContext()));
        // The job is queued without blocking the click handler, and this listener neither waits
        // for its outcome nor checks it.
        activity.requestQueue.addJobInBackground(new CreateTestTask(activity.getApplicationContext(), activity.topicId));
    }
}
