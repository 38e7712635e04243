/*
 * Sets up crash reporting, Google Analytics and Mixpanel when the process starts, then exposes
 * them and the user's stored settings through static accessors. Four SharedPreferences files are
 * opened in onCreate: global (username and API key), user (profile fields and notification flags),
 * selected topics, and an onboarding source. Every static preference getter and setter depends on
 * onCreate having run first. Setters write with apply(), so a change is visible in memory at once
 * and reaches disk in the background.
 */
package com.belvolor.quiz.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.belvolor.quiz.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends MultiDexApplication {
    public final String className = this.getClass().getSimpleName();
    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    /**
     * These are set in onCreate and are static so callers need no context; using an accessor
     * before then throws NullPointerException.
     */
    static SharedPreferences globalPrefs, userPrefs, topicPrefs, sourcePrefs;
    /**
     * Each setter reassigns its editor from a fresh edit() call, so a stored editor is just the
     * one used last.
     */
    static SharedPreferences.Editor globalEditor, userEditor, topicEditor, sourceEditor;
    /**
     * Request parameters shared across screens; the object is created empty in onCreate and filled
     * by setTopicIds.
     */
    static JSONObject topicParams;
    static MixpanelAPI mixpanel;
    static RequestQueue requestQueue;

    public static Tracker getTracker(){
        return tracker;
    }

    public static JSONObject getTopicParams() {
        return topicParams;
    }

    public static void setTopicIds(JSONArray jsonArray) {
        // Replaces any earlier "topic_ids" entry; on failure the error is logged and topicParams
        // is left as it was.
        try {
            topicParams.put("topic_ids", jsonArray);
        } catch (JSONException e) {
            Log.e("App", e.toString());
        }
    }

    public static String getUsername() {
        // Returns an empty string when the key is absent, as the other string getters here do, so
        // callers such as the auth header get no null.
        return globalPrefs.getString("username", "");
    }

    public static void setUsername(String username) {
        globalEditor = globalPrefs.edit();
        globalEditor.putString("username", username).apply();
    }

    public static String getKey() {
        return globalPrefs.getString("key", "");
    }

    public static void setKey(String key) {
        globalEditor = globalPrefs.edit();
        globalEditor.putString("key", key).apply();
    }

    public static void setSource(String source) {
        sourceEditor = sourcePrefs.edit();
        sourceEditor.putString("source", source).apply();
    }


    /**
     * The source file is not cleared, so the onboarding source survives logout; reads later in
     * this process see the cleared values right away even though apply() writes to disk in the
     * background.
     */
    public static void clearPreferences() {
        globalEditor = globalPrefs.edit();
        globalEditor.clear().apply();

        userEditor = userPrefs.edit();
        userEditor.clear().apply();

        topicEditor = topicPrefs.edit();
        topicEditor.clear().apply();
    }


    public static String getStoredUserId() {
        // The user id is kept as text, not as a number.
        return userPrefs.getString("userId", "");
    }

    public static void setUserId(String uId) {
        userEditor = userPrefs.edit();
        userEditor.putString("userId", uId).apply();
    }

    public static void setPushNotificationFlag(Boolean flag) {
        userEditor = userPrefs.edit();
        userEditor.putBoolean("pushNotificationFlag", flag).apply();
    }

    public static boolean getPushNotificationFlag() {
        // Push notifications count as on until a flag has been saved.
        return userPrefs.getBoolean("pushNotificationFlag", true);
    }

    public static void setEmailNotificationFlag(Boolean flag) {
        userEditor = userPrefs.edit();
        userEditor.putBoolean("emailNotificationFlag", flag).apply();
    }

    public static String getUserFullName() {
        return userPrefs.getString("userFullName", "");
    }

    public static void setUserFullName(String fullname) {
        userEditor = userPrefs.edit();
        userEditor.putString("userFullName", fullname).apply();
    }

    public static String getUserPicUrl() {
        return userPrefs.getString("userPicUrl", "");
    }

    public static void setUserPicUrl(String userPicUrl) {
        userEditor = userPrefs.edit();
        userEditor.putString("userPicUrl", userPicUrl).apply();
    }

    public static void setUserGender(String gender){
        userEditor = userPrefs.edit();
        userEditor.putString("userGender", gender).apply();
    }

    public static String getUserEmail() {
        return userPrefs.getString("userEmail", "");
    }

    public static void setUserEmail(String userEmail) {
        userEditor = userPrefs.edit();
        userEditor.putString("userEmail", userEmail).apply();
    }

    public static String getUserFirstName() {
        return userPrefs.getString("userFirstName", "");
    }

    public static void setUserFirstName(String firstName) {
        userEditor = userPrefs.edit();
        userEditor.putString("userFirstName", firstName).apply();
    }

    public static void setUserLastName(String lastName) {
        userEditor = userPrefs.edit();
        userEditor.putString("userLastName", lastName).apply();
    }

    public static String getUserCover() {
        return userPrefs.getString("userCover", "");
    }

    public static void setUserCover(String userCover) {
        userEditor = userPrefs.edit();
        userEditor.putString("userCover", userCover).apply();
    }

    /** The process's one request queue, so its dispatcher threads are started once. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Being synchronized stops two threads from each creating a queue, and the application
        // context keeps the process-wide queue from holding onto an activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static MixpanelAPI getMixpanel(){
        return mixpanel;
    }


    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate; MultiDex makes classes in secondary dex files loadable.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is set up first, so failures in the rest of onCreate are reported;
        // disabled(false) keeps it switched on.
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        // The fields are static, so the tracker check stops analytics and Mixpanel from being
        // rebuilt if onCreate runs again in the same process.
        if (tracker == null) {
            analytics = GoogleAnalytics.getInstance(this);
            mixpanel = MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN");
            // With dry run off, hits are really sent to Google Analytics.
            analytics.setDryRun(false);
            // The tracker's settings come from the track_app XML resource.
            tracker = analytics.newTracker(R.xml.track_app);

            tracker.enableExceptionReporting(true);

            tracker.enableAutoActivityTracking(true);

            // Activity start and stop reports come from the Application's lifecycle callbacks.
            analytics.enableAutoActivityReports(this);
        }
        // The preferences are opened outside the tracker check, so they are set up on every
        // onCreate, as the static accessors need.
        globalPrefs = getSharedPreferences("global_preferences", MODE_PRIVATE);
        userPrefs = getSharedPreferences("user_preferences", MODE_PRIVATE);
        topicPrefs = getSharedPreferences("on_board_topics_selected", MODE_PRIVATE);
        sourcePrefs = getSharedPreferences("activity_source_on_board", MODE_PRIVATE);

        // topicParams starts empty in each process and is filled only through setTopicIds.
        topicParams = new JSONObject();

    }
}
