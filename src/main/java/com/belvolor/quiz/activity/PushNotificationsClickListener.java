/*
 * Routes a tap on the settings screen to SettingsActivity.clickPushNotifications; the ButterKnife
 * base drops taps that arrive before the main thread has re-enabled clicks.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushNotificationsClickListener extends DebouncingOnClickListener {

    final SettingsActivity$$ViewBinder viewBinder;
    final SettingsActivity activity;

    PushNotificationsClickListener(
            SettingsActivity$$ViewBinder viewBinder,
            SettingsActivity activity
    ) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickPushNotifications();
    }
}
