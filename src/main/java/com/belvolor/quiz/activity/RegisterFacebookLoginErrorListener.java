/*
 * Handles the error side of a Volley request and takes the same FacebookProfileCallback type as
 * RegisterFacebookLoginResponseListener. The activity is reached through profileListener.activity,
 * for the log tag and for the toast context. Each error type is matched in order of the if chain.
 * Each toast uses the application context and LENGTH_SHORT, so it does not depend on the activity
 * window still being shown.
 */
package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Maps a Volley error from the Facebook token login to a toast. The error is always logged first.
 */
class RegisterFacebookLoginErrorListener implements
        Response.ErrorListener {

    /**
     * Used only to reach its activity field.
     */
    final FacebookProfileCallback profileListener;

    RegisterFacebookLoginErrorListener(FacebookProfileCallback profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(
                profileListener.activity.screenName,
                "VolleyErrorFacebookLogin",
                error
        );

        // In Volley, NoConnectionError extends NetworkError. This check must stay ahead of the
        // NetworkError branch or its message is never shown.
        if (error instanceof NoConnectionError) {
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "No Network Connectivity",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof AuthFailureError) {
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "Invalid credentials.",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof ParseError) {
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "Parse error",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof ServerError) {
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "There's a problem with the server. Please come back again.",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof TimeoutError) {
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "Server timed out. Try again",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof NetworkError) {
            // Any other VolleyError type is only logged, with no toast.
            Toast.makeText(
                    profileListener.activity.getApplicationContext(),
                    "Please check your network settings.",
                    Toast.LENGTH_SHORT
            ).show();

        }
    }
}
