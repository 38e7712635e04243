/*
 * A Volley error listener that only logs a failed request at error level, tagged with the landing
 * activity's class name and a fixed message.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {
    final LandingActivity activity;

    LogErrorListener(LandingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.className, "sendRegistrationIdToBackend", error);
    }
}
