/*
 * Handles a failed paged topics request from TopicsLoader. It stops the refresh spinner, logs the
 * error and shows a toast chosen from the Volley error type. It sends no status back and deletes
 * nothing, so topics saved from earlier pages remain.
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

class TopicsPageErrorListener implements Response.ErrorListener {

    final TopicsLoader loader;

    TopicsPageErrorListener(TopicsLoader service) {
        this.loader = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is stopped first, so it clears on any error, including types that get no
        // toast.
        if (loader.refreshLayout != null) {
            loader.refreshLayout.setRefreshing(false);
        }
        Log.e(loader.tag, "onErrorResponse", error);

        // NoConnectionError extends NetworkError, so this order keeps its specific message.
        if (error instanceof NoConnectionError) {
            Toast.makeText(loader.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(loader.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(loader.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(loader.context, "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(loader.context, "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(loader.context, "Parse error", Toast.LENGTH_SHORT).show();
        }

    }

}
