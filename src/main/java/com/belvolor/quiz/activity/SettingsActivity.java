/*
 * Shows the settings screen: two notification switches, the app version, an about link and logout.
 * On each resume a UserSettingsJob is queued with both switches. A tap on a notification row shows
 * that row's spinner, puts the inverse of its switch's state into the shared settingsJson and
 * queues a UserSettingsUpdateJob with that switch and spinner. Every tap is also reported to the
 * analytics tracker.
 */
package com.belvolor.quiz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.api.UserSettingsJob;
import com.belvolor.quiz.api.UserSettingsUpdateJob;
import com.belvolor.quiz.jobs.JobManagerProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends TrackedActivity {

    @Bind(R.id.pushNotificationSwitch)
    Switch pushNotificationSwitch;
    @Bind(R.id.emailNotificationSwitch)
    Switch emailNotificationSwitch;
    @Bind(R.id.settingsToolBar)
    Toolbar settingsToolBar;
    @Bind(R.id.pushNotificationTextView)
    TextView pushNotificationTextView;
    @Bind(R.id.emailNotificationTextView)
    TextView emailNotificationTextView;
    @Bind(R.id.settingsVersionNumberTextView)
    TextView settingsVersionNumberTextView;
    @Bind(R.id.aboutUsTextView)
    TextView aboutUsTextView;
    @Bind(R.id.logoutTextView)
    TextView logoutTextView;
    @Bind(R.id.pushNotificationsProgressBar)
    ProgressBar pushNotificationsProgressBar;
    @Bind(R.id.emailNotificationsProgressBar)
    ProgressBar emailNotificationsProgressBar;
    /**
     * Replaced by a new JobManager on every resume and every notification tap; only the most
     * recent one is kept in this field.
     */
    JobManager jobManager;
    /**
     * One object for the activity's lifetime, so keys from earlier taps remain: after a push tap
     * then an email tap, the object passed to the second job holds both push_notification_flag and
     * emails_subscription.
     */
    JSONObject settingsJson;
    final String logTag = getClass().getSimpleName();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // SRC_IN keeps the spinner's shape and paints it in the given color; both progress bars
        // get the same tint.
        pushNotificationsProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_orange), PorterDuff.Mode.SRC_IN);
        emailNotificationsProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_orange), PorterDuff.Mode.SRC_IN);
        settingsJson = new JSONObject();
        // Switch taps are turned off so the state only changes through the row click handlers and
        // the queued jobs, which receive these switches.
        pushNotificationSwitch.setClickable(false);
        emailNotificationSwitch.setClickable(false);
        progressDialog = new ProgressDialog(this);

        settingsToolBar.setTitle("Settings");
        setSupportActionBar(settingsToolBar);
        settingsToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        settingsToolBar.setNavigationIcon(R.drawable.ic_back_white);
        settingsToolBar.setNavigationOnClickListener(new SettingsBackListener(this));
        getSupportActionBar().setElevation(2);
        // Reads this app's own package info to show its version; versionName "2.1" yields the
        // label "v2.1".
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            settingsVersionNumberTextView.setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the version label keeps whatever text the layout gave it and only
            // a log entry is written.
            Log.e(getClass().getSimpleName(), e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from AboutActivity queues a fresh settings load into
        // both switches.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new UserSettingsJob(getApplicationContext(), pushNotificationSwitch, emailNotificationSwitch));
    }

    @OnClick(R.id.pushNotificationsLayout)
    public void clickPushNotifications() {
        App.getTracker().send(new HitBuilders.EventBuilder(logTag + " Push notification", "Clicked").build());
        pushNotificationsProgressBar.setVisibility(View.VISIBLE);
        try {
            // Sends the opposite of what the switch shows: a checked switch puts false, an
            // unchecked one puts true. A JSON error is only logged and the job is still queued
            // with the object as it stands.
            settingsJson.put("push_notification_flag", !pushNotificationSwitch.isChecked());
        } catch (JSONException e) {
            Log.e(logTag, "PushNotificationsJsonError", e);
        }
        // The spinner made visible above is passed to the job together with the switch.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new UserSettingsUpdateJob(getApplicationContext(), settingsJson, pushNotificationSwitch, pushNotificationsProgressBar));
    }

    @OnClick(R.id.emailNotificationsLayout)
    public void clickEmailNotifications() {
        App.getTracker().send(new HitBuilders.EventBuilder(logTag + " Email notification", "Clicked").build());
        emailNotificationsProgressBar.setVisibility(View.VISIBLE);
        try {
            // Same flow as the push row, but under the emails_subscription key with the email
            // switch and spinner.
            settingsJson.put("emails_subscription", !emailNotificationSwitch.isChecked());
        } catch (JSONException e) {
            Log.e(logTag, "EmailNotificationsJsonError", e);
        }
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new UserSettingsUpdateJob(getApplicationContext(), settingsJson, emailNotificationSwitch, emailNotificationsProgressBar));
    }

    @OnClick(R.id.aboutUsLayout)
    public void clickAboutUs() {
        App.getTracker().send(new HitBuilders.EventBuilder(logTag + " About Us", "Clicked").build());
        // Opens AboutActivity on top of this screen; this activity stays in the back stack.
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.logoutLayout)
    public void clickLogout() {
        App.getTracker().send(new HitBuilders.EventBuilder(logTag + " Logout", "Clicked").build());
        // Stored preferences are cleared before the user id and name below are read from App.
        App.clearPreferences();
        eventProperties = new JSONObject();
        try {
            eventProperties.put("User Id", App.getStoredUserId());
            eventProperties.put("User Name", App.getUsername());
            eventProperties.put("View Type", "Layout");
            eventProperties.put("Screen", "Settings");
            eventProperties.put("View Name", "Logout");
        } catch (JSONException e) {
            Log.e(logTag, "mixpanel", e);
        }
        // The Mixpanel event is skipped when no Mixpanel instance is available; the logout task
        // below still runs.
        if (App.getMixpanel() != null) App.getMixpanel().track("Click", eventProperties);
        // The task is given this activity and started right after the event is sent.
        LogoutTask logoutTask = new LogoutTask(SettingsActivity.this);
        logoutTask.execute();
    }


}
