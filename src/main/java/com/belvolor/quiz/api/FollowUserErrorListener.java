/*
 * Handles a failed follow request from FollowUserTask. It logs the error under the task's tag,
 * closes the task's progress dialog if one was given, and shows a short toast chosen from the
 * Volley error type. It never touches the follow views, so they keep the state they had before the
 * request.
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

class FollowUserErrorListener implements Response.ErrorListener {

    final FollowUserTask task;

    FollowUserErrorListener(FollowUserTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e(task.tag, "VolleyError", error);

        // The dialog is closed before the toast branch, so it closes for every error, including
        // types that match no branch and get no message.
        if(task.progress != null) {
            task.progress.cancel();
        }

        // Volley's NoConnectionError is a subclass of NetworkError, so it must be tested first or
        // it would get the generic network message.
        if (error instanceof NoConnectionError) {
            Toast.makeText(task.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(task.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(task.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(task.context, "There's a problem with the server.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(task.context, "Server timed out.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(task.context, "Parse error.", Toast.LENGTH_SHORT).show();
        }

    }
}
