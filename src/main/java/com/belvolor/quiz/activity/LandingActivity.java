/*
 * Builds the home screen: a drawer list with a profile header and five labelled entries, a toolbar
 * with a drawer toggle, topic tabs over a ViewPager, and a first-name greeting. onCreate also
 * records a Visit analytics event. Each onResume checks Google Play services, registers a local
 * receiver for the UserProfileService action that onPause removes, and queues a topics job and a
 * current-user job. The push registration id is saved in private preferences beside the app's
 * versionCode, read back by getRegistrationId and posted to the backend by sendGcmIdToBackend.
 */
package com.belvolor.quiz.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.path.android.jobqueue.JobManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.MenuAdapter;
import com.belvolor.quiz.adapter.TopicsPagerAdapter;
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.LabeledId;
import com.belvolor.quiz.model.UserProfileSummary;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingActivity extends TrackedActivity {
    final String className = getClass().getSimpleName();
    com.google.android.gms.gcm.GoogleCloudMessaging gcmInstance;
    /**
     * Read by sendGcmIdToBackend as gcm_id; if it is null when that runs, JSONObject.put drops the
     * gcm_id key from the body.
     */
    String gcmRegistrationId;
    String supportNumber = "0000000000";
    UserProfileSummary userProfile;
    ProgressDialog progressDialog;
    /**
     * Stays empty when the intent has no extras; onCreate copies the Screen Source extra here for
     * the analytics event.
     */
    String sourceScreen = "";

    JobManager dataManager;
    String actionBarTitle;
    ArrayList menuItems;
    ActionBarDrawerToggle drawerToggle;
    @Bind(R.id.navigationMenuListView)
    ListView navigationMenuListView;
    @Bind(R.id.landingNavigation)
    NavigationView landingNavigation;
    @Bind(R.id.landingDrawerLayout)
    DrawerLayout landingDrawerLayout;
    @Bind(R.id.landingToolbar)
    Toolbar landingToolbar;
    @Bind(R.id.homeTab)
    TabLayout homeTab;
    @Bind(R.id.homeViewPager)
    ViewPager homeViewPager;
    @Bind(R.id.landingCoverImageView)
    ImageView landingCoverImageView;
    @Bind(R.id.landingHelloUserNameTextView)
    TextView landingHelloUserNameTextView;
    /**
     * Listens for the UserProfileService action only between onResume and onPause.
     */
    private BroadcastReceiver dataReceiver = new LandingDataReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack the Screen Source key, getString returns null, and put then
            // leaves Source Screen out of the event.
            sourceScreen = extras.getString("Screen Source");
        }
        userProfile = QuizDatabase.getInstance(getApplicationContext()).getUserProfile();
        eventProperties = new JSONObject();
        // A JSONException is only logged, so the Visit event is still sent with whatever keys were
        // added before it; tracking is skipped when App.getMixpanel() returns null.
        try {
            eventProperties.put("Source Screen", sourceScreen);
            eventProperties.put("User Id", userProfile.id);
            eventProperties.put("User Name", App.getUsername());
            eventProperties.put("Visited Screen", "Landing");
        } catch (JSONException e) {
            Log.e(className, "mixpanel", e);
        }
        if (App.getMixpanel() != null)
            App.getMixpanel().track("Visit", eventProperties);
        progressDialog = new ProgressDialog(this);
        // The show listener is attached at creation so it is in place for any later show call.
        progressDialog.setOnShowListener(new LandingProgressDialogListener(this));
        setSupportActionBar(landingToolbar);
        // setupDrawer reads getSupportActionBar, so the toolbar has to be the support action bar
        // before this call.
        setupDrawer();
        // Moves the toolbar to the top of its parent's drawing order so sibling views that overlap
        // it do not cover it.
        landingToolbar.bringToFront();
        TopicsPagerAdapter topicsPagerAdapter = new TopicsPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        homeViewPager.setAdapter(topicsPagerAdapter);
        // Builds one tab per adapter page from the adapter's page titles and keeps tab and page
        // selection in step.
        homeTab.setupWithViewPager(homeViewPager);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
        // The cached first name wins; otherwise the first word of the stored full name is used.
        // For "Jo Kim", indexOf(" ") is 2 and substring(0, 2) gives "Jo"; a name with no space is
        // used whole; a leading space gives an empty first name and the text "Hello ".
        if (!App.getUserFirstName().isEmpty())
            landingHelloUserNameTextView.setText("Hello " + App.getUserFirstName());
        else {
            String firstName;
            userProfile = QuizDatabase.getInstance(getApplicationContext()).getUserProfile();
            if (userProfile.userFullName.contains(" ") && !userProfile.userFullName.isEmpty())
                firstName =
                        userProfile.userFullName.substring(0, userProfile.userFullName.indexOf(" "));
            else
                firstName = userProfile.userFullName;
            landingHelloUserNameTextView.setText("Hello " + firstName);
        }

        // Reads back the title set to empty above, so actionBarTitle is "".
        actionBarTitle = (String) getSupportActionBar().getTitle();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // The two arrays are parallel: index i pairs a label with its icon, so index 2 pairs
        // Invite friends with ic_share_black. The loop runs to menuItemLabels.length, so an icon
        // array shorter than the labels throws ArrayIndexOutOfBoundsException.
        String[] menuItemLabels = {"Home", "Notifications", "Invite friends", "Settings", "Logout"};
        int[] menuItemIds = {R.drawable.ic_home_black, R.drawable.ic_notification_black,
                R.drawable.ic_share_black, R.drawable.ic_settings_black,
                R.drawable.ic_logout_black};
        for (int i = 0; i < menuItemLabels.length; i++) {
            labels.add(menuItemLabels[i]);
            ids.add(menuItemIds[i]);
        }
        // Wraps each label and icon pair in a LabeledId in order, giving MenuAdapter five entries
        // from Home to Logout.
        menuItems = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            LabeledId labeledId = new LabeledId();
            labeledId.setId(ids.get(i));
            labeledId.setLabel(labels.get(i));
            menuItems.add(labeledId);
        }
        MenuAdapter menuAdapter = new MenuAdapter(this, android.R.layout.simple_list_item_1, menuItems);
        // Passing the list as parent with attachToRoot false gives the header the list's layout
        // params without attaching it; addHeaderView attaches it below.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_header,
                navigationMenuListView, false);
        // Must run before the three listeners below, which go on layouts this call finds in the
        // header.
        bindNavHeader(header);
        myTopicsLayout.setOnClickListener(new LandingMyTopicsClickListener(this));
        followingLayout.setOnClickListener(new LandingFollowingClickListener(this));
        followersLayout.setOnClickListener(new NavFollowersClickListener(this));
        navigationMenuListView.setAdapter(menuAdapter);
        // With the header added, item-click positions count the header: position 0 is the header
        // and Home is position 1.
        navigationMenuListView.addHeaderView(header);
        navigationMenuListView.setOnItemClickListener(new NavMenuItemClickListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's indicator in line with the drawer's open or closed state once
        // restored state has been applied.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can reload its resources for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    private void setupDrawer() {
        // app_name serves as both the open and the close accessibility description. Registering
        // the toggle as drawer listener lets it follow drawer slides and update the indicator.
        drawerToggle = new ActionBarDrawerToggle(this, landingDrawerLayout, R.string.app_name,
                R.string.app_name);
        landingDrawerLayout.setDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Filled by bindNavHeader from the separately inflated header, not by ButterKnife, because
     * that header is not in the content view when onCreate binds.
     */
    TextView fullNameTextView, topicsNumberTextView, rankTextView, followersNumberTextView,
            followingNumberTextView;
    ImageView avatarImageView;
    LinearLayout followingLayout, followersLayout, myTopicsLayout;

    private void bindNavHeader(ViewGroup navHeader) {
        fullNameTextView = (TextView) navHeader.findViewById(R.id.navMenuHeaderFullNameTextView);
        myTopicsLayout = (LinearLayout) navHeader.findViewById(R.id.navHeaderMyTopicsLayout);
        followingLayout = (LinearLayout) navHeader.findViewById(R.id.navHeaderFollowingLayout);
        followersLayout = (LinearLayout) navHeader.findViewById(R.id.navHeaderFollowersLayout);
        topicsNumberTextView = (TextView) navHeader.findViewById(R.id.navHeaderTopicsNumberTextView);
        avatarImageView = (ImageView) navHeader.findViewById(R.id.navMenuHeaderAvatarImageView);
        rankTextView = (TextView) navHeader.findViewById(R.id.navMenuHeaderRankTextView);
        followingNumberTextView = (TextView) navHeader.findViewById(R.id.navHeaderFollowingNumberTextView);
        followersNumberTextView = (TextView) navHeader.findViewById(R.id.navHeaderFollowersNumberTextView);
    }

    final void syncProfile() {
        // Runs a RegisterDeviceTask bound to this activity.
        new RegisterDeviceTask(this).execute();
    }

    /**
     * Posts the user id, package name and registration id as JSON. The retry policy allows a 20 s
     * first timeout and 3 retries; each retry adds timeout × 1, so the waits are 20, 40, 80 and
     * 160 s. Every call shares the app's one RequestQueue.
     */
    final void sendGcmIdToBackend() {
        // A JSONException is only logged; the request is still posted with the keys put before the
        // failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userProfile.id);
            jsonObject.put("app_package", getPackageName());
            jsonObject.put("gcm_id", gcmRegistrationId);
            Log.e("gcm", jsonObject.toString());
        } catch (JSONException e) {
            Log.e(className, "sendRegistrationIdToBackend", e);
        }
        // The request runs when the shared queue dispatches it, and its outcome reaches one of the
        // two listeners, each given this activity.
        RequestQueue queue = App.getRequestQueue(getApplicationContext());
        JsonObjectRequest objectRequest = new AuthJsonObjectRequest(this, Request.Method.POST,
                "https://api.quiz.example/mobile/api/v1/gcmid/add-gcm-id/",
                jsonObject, new LogResponseListener(this), new LogErrorListener(this));
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                3, 1f));
        queue.add(objectRequest);
    }

    // Returns the stored registration id, or "" if none is stored or it was saved by another app version.
    String getRegistrationId(Context context) {
        final SharedPreferences prefs = loadPrefs(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("Error", "Registration not found.");
            return "";
        }
        // Integer.MIN_VALUE is the default for a missing appVersion; an Android versionCode is a
        // positive integer, so an id stored without a version counts as stale.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("Error", "App version changed.");
            return "";
        }
        Log.e("getRegistrationId", registrationId);
        return registrationId;
    }

    private SharedPreferences loadPrefs(Context context) {
        // getRegistrationId and storeRegistrationId both go through this one private file named
        // LandingActivity, so the id and its version are read from where they were written.
        return getSharedPreferences(LandingActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    private static int getAppVersion(Context context) {
        try {
            // Flags 0 ask for the basic package info, which includes versionCode; if this app's
            // own package cannot be found, the checked exception is rethrown as a
            // RuntimeException.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the options menu be displayed each time it is prepared.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button and opens or closes the drawer; any other item goes
        // to the superclass.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(dataReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The return value is not used, so onResume goes on to register the receiver and queue
        // jobs whatever the check returns.
        checkPlayServices();
        IntentFilter filter = new IntentFilter("com.belvolor.quiz.service.UserProfileService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(dataReceiver, filter);
        // Each of these two calls builds its own JobManager and stores it in dataManager, so
        // afterwards dataManager refers to the one that queued CurrentUserJob.
        registerUserService();
        registerLandingService();
    }

    // Shows the Play Services error dialog when recoverable, otherwise closes the activity.
    final boolean checkPlayServices() {
        // A code the user can fix shows the Play services error dialog with request code 9000; any
        // other failure logs and finishes the activity. Both failure paths return false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.e("checkPlayServices", "" + resultCode);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Log.e("Error", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void registerUserService() {
        JobManagerProvider managerProvider = new JobManagerProvider();
        dataManager = new JobManager(getApplicationContext(),
                managerProvider.createConfiguration(getApplicationContext()));
        // addJobInBackground hands the job over without waiting for it to be queued, so onResume
        // does not block on it.
        dataManager.addJobInBackground(new TopicsLoader(getApplicationContext()));
    }

    private void registerLandingService() {
        JobManagerProvider managerProvider = new JobManagerProvider();
        dataManager = new JobManager(getApplicationContext(),
                managerProvider.createConfiguration(getApplicationContext()));
        dataManager.addJobInBackground(new CurrentUserJob(getApplicationContext(), "LandingActivity"));
    }

    final void storeRegistrationId(Context context, String registrationId) {
        // Stores the id together with the current versionCode so getRegistrationId returns ""
        // after an app update; apply updates memory at once and writes to disk asynchronously.
        final SharedPreferences prefs = loadPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", getAppVersion(context));
        editor.apply();
    }
}
