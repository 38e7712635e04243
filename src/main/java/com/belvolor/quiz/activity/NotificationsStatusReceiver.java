/*
 * Updates the notifications screen from the "status" string of a broadcast. "ok" shows the list
 * and sets it up on first use. "cancel" shows the blank slate with an error message. "empty" shows
 * the blank slate without its button. The match ignores case, so "OK" counts the same as "ok". Any
 * other value leaves every view as it was.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class NotificationsStatusReceiver extends BroadcastReceiver {
    final NotificationsActivity activity;

    NotificationsStatusReceiver(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("resultCode", Activity.RESULT_OK);
        String notificationApiStatus = intent.getStringExtra("status");
        // On success, the blank slate and the spinner are hidden and the list is shown.
        if (notificationApiStatus.equalsIgnoreCase("ok") && !notificationApiStatus.isEmpty()) {
            activity.notificationBlankSlateLayout.setVisibility(View.GONE);
            activity.notificationsProgressBar.setVisibility(View.GONE);
            activity.notificationsListView.setVisibility(View.VISIBLE);
            // Later pages reach the list through its loader, so its position is kept.
            if (activity.notificationsAdapter == null) {
                activity.setupNotificationsList();
            }
        } else if (notificationApiStatus.equalsIgnoreCase("cancel") && !notificationApiStatus.isEmpty()) {
            // On failure, the blank slate is shown with a message pointing to the retry action,
            // and the list and spinner are hidden.
            activity.notificationBlankSlateLayout.setVisibility(View.VISIBLE);
            activity.notificationsProgressBar.setVisibility(View.GONE);
            activity.notificationsListView.setVisibility(View.GONE);
            activity.notificationBlankSlateTextView.setText("Oh-Oh! Something went wrong! Tap retry to try again.");
        } else if (notificationApiStatus.equalsIgnoreCase("empty") && !notificationApiStatus.isEmpty()) {
            activity.notificationsListView.setVisibility(View.GONE);
            activity.notificationBlankSlateLayout.setVisibility(View.VISIBLE);
            // With nothing to load, there is nothing to retry, so the blank slate's button is
            // hidden.
            activity.notificationBlankSlateButton.setVisibility(View.GONE);
            activity.notificationBlankSlateTextView.setText("You have no notifications right now.");
            activity.notificationsProgressBar.setVisibility(View.GONE);
        }

    }
}
