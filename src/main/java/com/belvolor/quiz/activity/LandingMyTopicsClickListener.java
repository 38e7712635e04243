/*
 * Drawer click listener that sends an analytics event for the landing screen, closes the drawer
 * and opens MyTopicsActivity.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belvolor.quiz.application.App;

/**
 * Opens the followers screen from the navigation drawer and logs an analytics event first.
 */
class LandingMyTopicsClickListener implements View.OnClickListener {
    final LandingActivity activity;

    LandingMyTopicsClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Tracker tracker = App.getTracker();
        // The event category is the activity's className followed by " Nav_Menu My Topics", and
        // the action is "Clicked".
        tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu My Topics", "Clicked").build());
        // Closes the drawer before leaving, so it is not still open when the user comes back.
        activity.landingDrawerLayout.closeDrawers();
        // No intent flags are set, so the landing screen stays below on the back stack.
        Intent i = new Intent (activity, MyTopicsActivity.class);
        activity.startActivity(i);
    }
}
