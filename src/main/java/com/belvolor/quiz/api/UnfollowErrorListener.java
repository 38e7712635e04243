/*
 * Handles a failed unfollow request. It logs the error, dismisses the job's progress dialog if one
 * was given, and shows a toast picked by the Volley error type. The follow button views are left
 * as they were.
 */
package com.belvolor.quiz.api;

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

class UnfollowErrorListener implements Response.ErrorListener {

    final UnfollowJob job;

    UnfollowErrorListener(UnfollowJob job) {
        this.job = job;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(job.tag, "VolleyError", error);

        // The dialog is closed on failure as well as on success, so the screen is not left behind
        // a spinning dialog.
        if (job.progressDialog != null) {
            job.progressDialog.cancel();
        }

        // NoConnectionError is a subclass of NetworkError, so it has to stay ahead of that test.
        // Other error types are only logged.
        if (error instanceof NoConnectionError) {
            Toast.makeText(job.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(job.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(job.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(job.context, "There's a problem with the server.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(job.context, "Server timed out.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(job.context, "Parse error.", Toast.LENGTH_SHORT).show();
        }

    }

}
