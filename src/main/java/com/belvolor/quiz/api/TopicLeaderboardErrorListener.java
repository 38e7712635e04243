/*
 * Error handler for the first leaderboard request: it reports "error" to TopicLeaderBoardService
 * before logging and showing a toast picked by the Volley error type.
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

class TopicLeaderboardErrorListener implements Response.ErrorListener {
    final TopicLeaderboardTask task;
    TopicLeaderboardErrorListener(TopicLeaderboardTask task) {
        this.task = task;

    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Sent first and for every error type, so the service is told even when no toast matches.
        task.sendErrorStatus();
        Log.e(task.tag, "VolleyError", volleyError);
        // NoConnectionError extends NetworkError, so this branch has to come before the
        // NetworkError one to show its own message. Any other VolleyError subtype gets no toast.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(task.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(task.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(task.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ServerError) {
            Toast.makeText(task.context, "There's a problem with the server.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(task.context, "Server timed out.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ParseError) {
            Toast.makeText(task.context, "Parse error.", Toast.LENGTH_SHORT).show();
        }
    }
}
