// Stand-in for the Google Analytics v4 Tracker: each hit is written to the log, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    boolean exceptionReporting;
    boolean autoActivityTracking;

    public void send(Map<String, String> hit) {
        Log.d("Analytics", String.valueOf(hit));
    }

    public void enableExceptionReporting(boolean enabled) {
        // The flag is only kept, where the library installs an uncaught-exception handler.
        exceptionReporting = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }
}
