/*
 * Copies the server's push and email flags into the two switches and into App's stored settings.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;

class UserSettingsListener implements Response.Listener {

    final UserSettingsJob job;

    UserSettingsListener(UserSettingsJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((JSONObject) o);
    }

    public void parseResponse(JSONObject jsonObject) {

        // getBoolean throws when a key is missing or not a boolean. Because the switches are set
        // before App is updated, a missing email flag leaves the push switch changed while neither
        // App flag is stored.
        try {

            job.settingsJson = jsonObject.getJSONObject("user_settings");

            job.pushSwitch.setChecked(job.settingsJson.getBoolean("push_notification_flag"));
            job.emailSwitch.setChecked(job.settingsJson.getBoolean("emails_subscription"));

            App.setPushNotificationFlag(job.settingsJson.getBoolean("push_notification_flag"));
            App.setEmailNotificationFlag(job.settingsJson.getBoolean("emails_subscription"));


        } catch (JSONException e) {
            Log.e(job.tag, "onResponse", e);
        }

    }
}
