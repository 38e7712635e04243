/*
 * Handles a failed test submission. It logs the error, has the task report "error" to
 * QuizSubmitService, closes the task's progress dialog, and shows a short toast chosen by the
 * Volley error type.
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

class SubmitErrorListener implements Response.ErrorListener {
    final TestSubmitTask task;

    SubmitErrorListener(TestSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(task.tag, "VolleyError", error);

        // Start Service
        task.sendErrorStatus();
        // Remove Progress Dialog
        task.progressDialog.cancel();

        // In Volley NoConnectionError extends NetworkError, so it must be tested first to keep its
        // own message. Any VolleyError type not listed here shows no toast.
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
