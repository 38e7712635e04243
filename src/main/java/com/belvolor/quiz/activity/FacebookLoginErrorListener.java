package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

/**
 * Logs every Volley failure of the Facebook signup request and maps known error types to a short
 * toast.
 */
class FacebookLoginErrorListener implements com.android.volley.x {
    final FacebookLoginCallback2 callback;

    FacebookLoginErrorListener(FacebookLoginCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.ad volleyError) {
        Log.e(callback.activity.tag, "VolleyErrorFacebookLogin", volleyError);

        // Checks run in this order and the first match wins. An error that matches none of them is
        // only logged.
        if (volleyError instanceof com.android.volley.o) {
            Toast.makeText(callback.activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.a_2) {
            Toast.makeText(callback.activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.m) {
            Toast.makeText(callback.activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ab) {
            Toast.makeText(callback.activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ac) {
            Toast.makeText(callback.activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.p) {
            Toast.makeText(callback.activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
