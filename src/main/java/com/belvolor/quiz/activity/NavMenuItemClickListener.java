/*
 * Handles taps on the landing screen's navigation drawer list by branching on the tapped row's
 * position, 0 through 5. Each branch sends a Google Analytics event, and rows 0, 1, 2 and 4 first
 * save the current action-bar title into the activity. Row 3 opens a share chooser. Row 5 logs
 * out: it records a Mixpanel click event with the user's id and name, wipes the stored
 * preferences, then starts LandingLogoutTask. A position above 5 only closes the drawer.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import org.json.JSONException;
import org.json.JSONObject;

class NavMenuItemClickListener implements AdapterView.OnItemClickListener {
    final LandingActivity activity;

    NavMenuItemClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The drawer closes for every position, including ones no branch handles.
        activity.landingDrawerLayout.closeDrawers();
        if (position == 0) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu User Profile", "Clicked").build());

            // The cast throws ClassCastException if the title is a CharSequence other than a
            // String.
            activity.actionBarTitle = (String) activity.getSupportActionBar().getTitle();
            // The profile is reread from the local database on each tap, replacing
            // activity.userProfile, so the id passed on matches the latest stored profile.
            activity.userProfile = QuizDatabase.getInstance(activity.getApplicationContext()).getUserProfile();
            long user_id = activity.userProfile.id;
            Intent i = new Intent (activity, MyProfileActivity.class);
            // The id travels as a long extra under "userId", so the receiver must read it with
            // getLongExtra.
            i.putExtra("userId", user_id);
            activity.startActivity(i);
        }
        else if (position == 1) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu Home", "Clicked").build());
            // Home only records the title and starts no screen.
            activity.actionBarTitle = (String) activity.getSupportActionBar().getTitle();
        }

        else if (position == 2) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu Notifications", "Clicked").build());
            activity.actionBarTitle = (String) activity.getSupportActionBar().getTitle();
            Intent i = new Intent(activity, NotificationsActivity.class);
            activity.startActivity(i);
        }
        else if (position == 3) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu Invite to app", "Clicked").build());

            JSONObject properties = new JSONObject();
            try {
                properties.put("Source", "Navigation Menu");
            } catch (JSONException e) {
                Log.e(activity.className, "Mixpanel", e);
            }

            // The chooser lets the user pick any app that accepts plain-text ACTION_SEND; the
            // store link is built from this app's package name.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, "Hey, I just installed this amazing quiz app called Hapo! It lets me play quizzes on various programming topics. You should try it too. You can download Hapo here https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            i.setType("text/plain");
            activity.startActivity(Intent.createChooser(i, "Invite your friends!"));
        }
        else if (position == 4) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder(activity.className + " Nav_Menu Settings", "Clicked").build());
            activity.actionBarTitle = (String) activity.getSupportActionBar().getTitle();
            Intent i = new Intent (activity, SettingsActivity.class);
            activity.startActivity(i);
        }

        else if (position == 5) {
            Tracker tracker = App.getTracker();
            tracker.send(new HitBuilders.EventBuilder("Navigation Menu Log Out", "Clicked").build());

            // A fresh object replaces whatever event properties the activity held before.
            activity.eventProperties = new JSONObject();
            try {
                activity.eventProperties.put("View Type", "Navigation Menu item");
                activity.eventProperties.put("Screen", "Landing");
                activity.eventProperties.put("User Id", App.getStoredUserId());
                activity.eventProperties.put("User Name", App.getUsername());
                activity.eventProperties.put("View Name", "Logout");
            } catch (JSONException e) {
                Log.e(activity.className, "mixpanel", e);
            }

            // Tracking is skipped when App holds no Mixpanel instance.
            if(App.getMixpanel() != null){
                App.getMixpanel().track("Click", activity.eventProperties);
            }

            // Cleared only after the user's id and name went into the logout event
            App.clearPreferences();

            // The remaining logout steps run in LandingLogoutTask, which starts after the
            // preferences have been cleared.
            new LandingLogoutTask(activity).execute();
        }
    }
}
