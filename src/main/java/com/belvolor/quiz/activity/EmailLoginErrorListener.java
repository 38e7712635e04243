package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

class EmailLoginErrorListener implements com.android.volley.x {
    final LoginWithEmailActivity activity;

    EmailLoginErrorListener(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.ad volleyError) {
        // Dismissed first, so the progress dialog never outlives a failed request.
        activity.progressDialog.dismiss();
        Log.e(activity.tag, "loginUser.Volley.onErrorResponse", volleyError);

        // Checks run in this order and the first match wins. An error that matches none of them is
        // only logged.
        if (volleyError instanceof com.android.volley.o) {
            Toast.makeText(activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.a_2) {
            Toast.makeText(activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.m) {
            Toast.makeText(activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ab) {
            Toast.makeText(activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.ac) {
            Toast.makeText(activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof com.android.volley.p) {
            Toast.makeText(activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }

    }
}
