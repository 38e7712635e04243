// Stand-in for Google Analytics v4 (Play services): the analytics service is not rebuilt.
// Trackers made here log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    boolean dryRun;

    public static GoogleAnalytics getInstance(Context context) {
        // A new object comes back on each call, where Play services keeps one instance.
        return new GoogleAnalytics();
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void enableAutoActivityReports(Application application) {
    }
}
