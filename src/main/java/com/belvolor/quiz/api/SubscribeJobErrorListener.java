/*
 * On a failed subscribe request, logs the error, starts JobReadyService in the same way as the
 * success path, and shows a toast picked by the Volley error type.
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

class SubscribeJobErrorListener implements Response.ErrorListener {
    final SubscribeJobTask task;

    SubscribeJobErrorListener(SubscribeJobTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(task.tag, "Volley.Error", error);

        // The service is started before any toast, with no extra that marks the request as failed.
        task.startJobReadyService();

        // NoConnectionError is a subclass of NetworkError, so it is checked first to get its own
        // message. Error types not listed here produce no toast.
        if (error instanceof NoConnectionError) {
            Toast.makeText(task.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(task.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(task.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(task.context, "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(task.context, "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(task.context, "Parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
