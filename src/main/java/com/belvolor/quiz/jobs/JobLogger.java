package com.belvolor.quiz.jobs;

import android.util.Log;

/**
 * Sends job messages to logcat at debug level under the "JOBS" tag.
 */
class JobLogger implements com.b.a.a.e.a_2 {
    final JobManagerProvider factory;

    JobLogger(JobManagerProvider factory) {
        this.factory = factory;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void a(String text, Object... args) {
        // String.format throws if text has format specifiers that args don't satisfy.
        Log.d("JOBS", String.format(text, args));
    }

    @Override
    public void a(Throwable t, String text, Object... args) {
        Log.d("JOBS", String.format(text, args), t);
    }

    @Override
    public void b(String text, Object... args) {
        Log.d("JOBS", String.format(text, args));
    }
}
