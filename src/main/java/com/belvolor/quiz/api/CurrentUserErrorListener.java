/*
 * Handles a failed current-user profile request. It stops the job's pull-to-refresh spinner and
 * still starts the profile service when the job has a target. It then logs the error and shows a
 * short toast chosen by the Volley error type. It reads the job's package-private fields directly,
 * so it has to be built with the same job that issued the request.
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

class CurrentUserErrorListener implements Response.ErrorListener {

    final CurrentUserJob job;

    CurrentUserErrorListener(CurrentUserJob job) {
        this.job = job;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is stopped on failure as well as on success, so a refresh the user started
        // ends either way.
        if (job.refreshLayout != null) {
            job.refreshLayout.setRefreshing(false);
        }
        // The service start also happens on the error path, so a non-empty target starts
        // UserProfileService whether or not the fetch worked.
        if (job.target != null && !job.target.isEmpty()){
            job.startProfileService();
        }

        Log.e(job.tag, "VolleyError", error);
        // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be tested
        // first. Error types matched by no branch, such as a plain VolleyError, are only logged.
        if (error instanceof NoConnectionError) {
            Toast.makeText(job.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(job.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(job.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(job.context, "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(job.context, "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(job.context, "Parse error", Toast.LENGTH_SHORT).show();
        }

    }
}
