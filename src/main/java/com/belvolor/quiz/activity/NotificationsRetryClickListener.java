package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls the notifications activity's notificationRetry when the bound retry view is tapped. The
 * debouncing base class turns a burst of rapid taps into a single retry.
 */
class NotificationsRetryClickListener extends DebouncingOnClickListener {
    final NotificationsActivity$$ViewBinder binder;
    final NotificationsActivity activity;

    NotificationsRetryClickListener(NotificationsActivity$$ViewBinder binder,
                                    NotificationsActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * The base class calls doClick only for taps that pass its debounce check.
     */
    @Override public void doClick(View view) {
        activity.notificationRetry();
    }
}
