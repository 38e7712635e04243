package com.belvolor.quiz.jobs;

import android.content.Context;

/**
 * Builds a new job manager configuration on every call; nothing is cached between calls.
 */
public class JobManagerProvider {

    public com.path.android.jobqueue.config.Configuration createConfiguration(Context context) {


        return new com.path.android.jobqueue.config.Configuration.Builder(context)
        .customLogger(new JobLogger(this))
        .minConsumerCount(1)
        .maxConsumerCount(5)
        .loadFactor(5)
        .consumerKeepAlive(2 * 60)
        .build();
    }
}
