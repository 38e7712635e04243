package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

class GoogleLoginErrorListener implements com.android.volley.x {
    final GoogleTokenTask task;

    GoogleLoginErrorListener(GoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(com.android.volley.ad volleyError) {
        // Called first for every error type, before the log line and the toast.
        task.activity.googleApiClient.c();
        Log.e(task.activity.tag, "GoogleToken.onPostExecute.Volley.onError", volleyError);

        // Checks run in this order and the first match wins. An error that matches none of them is
        // only logged.
        if (volleyError instanceof com.android.volley.o) {
            Toast.makeText(task.activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.a_2) {
            Toast.makeText(task.activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.m) {
            Toast.makeText(task.activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ab) {
            Toast.makeText(task.activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ac) {
            Toast.makeText(task.activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.p) {
            Toast.makeText(task.activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
