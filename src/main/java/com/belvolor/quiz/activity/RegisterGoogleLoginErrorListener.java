/*
 * Handles a failed Google login POST that RegisterGoogleTokenTask sends. It closes the activity's
 * progress dialog, disconnects its Google API client, logs the VolleyError and then shows at most
 * one short toast. It reaches every view and client through task.activity, so the task must still
 * hold the RegisterActivity that started the login. The if-chain takes the first matching subtype,
 * so the order of the branches decides which message wins.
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
 * Handles a failed Google login request. It logs the error, then shows a toast chosen by error
 * type.
 */
class RegisterGoogleLoginErrorListener implements
        Response.ErrorListener {

    /**
     * Only used to reach the activity; the listener keeps no state of its own.
     */
    final RegisterGoogleTokenTask task;

    RegisterGoogleLoginErrorListener(RegisterGoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog and the client are released first, so they close even for an error type that
        // no branch below matches.
        task.activity.progressDialog.cancel();
        task.activity.googleApiClient.disconnect();
        // The message names onPostExecute because the failed request was queued from the task's
        // onPostExecute.
        Log.e(
                task.activity.screenName,
                "onPostExecute.VolleyError",
                error
        );
        // NoConnectionError extends NetworkError in Volley. It must be tested before the
        // NetworkError branch to keep its own message.
        if (error instanceof NoConnectionError) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "No Network Connectivity",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof AuthFailureError) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "Invalid credentials.",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof ParseError) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "Parse error",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof ServerError) {
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "There's a problem with the server. Please come back again.",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof TimeoutError) {
            // Volley reports a timeout only after the retry policy set on the request has run out.
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "Server timed out. Try again",
                    Toast.LENGTH_SHORT
            ).show();

        } else if (error instanceof NetworkError) {
            // Any other VolleyError type is only logged, with no toast.
            Toast.makeText(
                    task.activity.getApplicationContext(),
                    "Please check your network settings.",
                    Toast.LENGTH_SHORT
            ).show();

        }
    }
}
