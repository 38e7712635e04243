/*
 * Handles a failed topics request for an OnBoardTopicListTask. It logs the error, sends the task
 * its error status and shows a toast chosen from the Volley error type.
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

//on error response
class TopicsFetchErrorListener implements Response.ErrorListener {

    /**
     * The task supplies the tag, the context and the status callback used below.
     */
    final OnBoardTopicListTask task;

    TopicsFetchErrorListener(OnBoardTopicListTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The error status is reported before any toast, so the task learns of every failure,
        // even types that get no message.
        Log.e(task.tag, "VolleyError", error);

        task.sendErrorStatus();

        // NoConnectionError is a NetworkError subclass, so its branch must come before the
        // NetworkError branch to keep its own message. AuthFailureError, ServerError, TimeoutError
        // and ParseError each get their own text; any other VolleyError gets only the log and the
        // status.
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
