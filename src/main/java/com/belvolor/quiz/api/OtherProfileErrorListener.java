/*
 * Handles a failed profile lookup for another user. It logs the error, reports failure to
 * OtherProfileService through the job, and then shows a toast chosen by the Volley error type.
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

class OtherProfileErrorListener implements Response.ErrorListener {

    final OtherProfileJob job;

    OtherProfileErrorListener(OtherProfileJob job) {
        this.job = job;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(job.tag, "onErrorResponse", error);
        Log.e("vo", error.toString());
        // The failure intent goes out before any toast and for every error type, so the service
        // hears of each failure even when no toast matches.
        job.notifyFailure();

        // NoConnectionError extends NetworkError in Volley, so the order of these tests matters. A
        // plain VolleyError is logged and reported but gets no toast.
        if (error instanceof NoConnectionError) {
            Toast.makeText(job.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(job.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        }  else if (error instanceof NetworkError) {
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
