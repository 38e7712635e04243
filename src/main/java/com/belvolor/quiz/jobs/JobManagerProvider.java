package com.belvolor.quiz.jobs;

import android.content.Context;

/**
 * Builds a new job manager on every call; nothing is cached between calls.
 */
public class JobManagerProvider {

    public com.b.a.a.b.a_2 createJobManager(Context context) {


        return new com.b.a.a.b.c_2(context)
        .a(new JobLogger(this))
        .c(1)
        .b(5)
        .d(5)
        .a(2 * 60)
        .a();
    }
}
