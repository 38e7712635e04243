/*
 * Handles a failed request for a FollowersLoader. It logs the error, hides the loader's progress
 * bar if it has one, reports the failure to the loader, and shows a toast chosen from the Volley
 * error type.
 */
package com.belvolor.quiz.api;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {

    final FollowersLoader loader;

    ListErrorListener(FollowersLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(loader.tag, "VolleyError", error);
        if (loader.progressBar != null) {
            // GONE rather than INVISIBLE, so the bar also stops taking layout space.
            loader.progressBar.setVisibility(View.GONE);
        }
        // The error status is sent before the toast chain, so the loader hears of every failure,
        // including types that match no branch and get no message.
        loader.sendErrorStatus();

        // NoConnectionError extends NetworkError, so it is checked first; swapping the two would
        // hide the no-connectivity message.
        if (error instanceof NoConnectionError) {
            Toast.makeText(loader.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(loader.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(loader.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(loader.context, "There's a problem with the server. " +
                    "Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(loader.context, "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(loader.context, "Parse error", Toast.LENGTH_SHORT).show();
        }
    }

}
