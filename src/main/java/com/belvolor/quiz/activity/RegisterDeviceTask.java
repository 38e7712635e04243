/*
 * Does push registration off the main thread for LandingActivity and hands the result back on the
 * main thread. doInBackground reuses the stored id when getRegistrationId returns a non-empty one.
 * Otherwise it creates the activity's gcmInstance on first use, registers, and stores the new id.
 * onPostExecute acts only on a non-empty id.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers the device for push messages, keeping the id stored for this app version, and sends
 * the id to the server for the signed-in user.
 */
class RegisterDeviceTask extends AsyncTask<Void, Void, String> {
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    final LandingActivity activity;

    RegisterDeviceTask(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        String registrationId = activity.getRegistrationId(activity.getApplicationContext());
        if (registrationId.isEmpty()) {
            try {
                if (activity.gcmInstance == null) {
                    activity.gcmInstance = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
                }
                // If register throws IOException, this assignment never happens and the empty id
                // read above is returned, so onPostExecute sends nothing.
                registrationId = activity.gcmInstance.register(SENDER_ID);
                activity.storeRegistrationId(activity.getApplicationContext(), registrationId);
            } catch (IOException e) {
                Log.e(activity.className, "RegisterDeviceTask", e);
            }
        }
        return registrationId;
    }

    @Override
    protected void onPostExecute(String registrationId) {
        if (!registrationId.isEmpty()) {
            // Set before sendGcmIdToBackend is called, so the field already holds the new id when
            // that call runs.
            activity.gcmRegistrationId = registrationId;
            activity.sendGcmIdToBackend();
        }
    }
}
