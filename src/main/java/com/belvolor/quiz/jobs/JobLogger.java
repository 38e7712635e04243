/*
 * Sends job queue log messages to the Android log under tag JOBS, formatting each one with
 * String.format. Debug output is always enabled, and both error variants also write at debug
 * level.
 */
package com.belvolor.quiz.jobs;

import android.util.Log;

class JobLogger implements com.path.android.jobqueue.log.CustomLogger {
    final JobManagerProvider factory;

    JobLogger(JobManagerProvider factory) {
        this.factory = factory;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void d(String text, Object... args) {
        Log.d("JOBS", String.format(text, args));
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        Log.d("JOBS", String.format(text, args), t);
    }

    @Override
    public void e(String text, Object... args) {
        Log.d("JOBS", String.format(text, args));
    }
}
