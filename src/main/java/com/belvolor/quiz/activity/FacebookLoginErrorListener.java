/*
 * Reports a failed Facebook-based login request to the server: it logs the Volley error under the
 * activity's tag and shows a short toast whose text depends on the error's class.
 */
package com.belvolor.quiz.activity;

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

class FacebookLoginErrorListener implements Response.ErrorListener {
    /**
     * The profile callback is kept only to reach its activity, which supplies the tag and the
     * context.
     */
    final FacebookLoginProfileCallback callback;

    FacebookLoginErrorListener(FacebookLoginProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(callback.activity.tag, "VolleyErrorFacebookLogin", volleyError);

        // NoConnectionError extends NetworkError in Volley, so this test must come before the
        // NetworkError test, or the more specific message would never be shown. An error of any
        // class not listed produces only the log entry.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(callback.activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(callback.activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(callback.activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ServerError) {
            Toast.makeText(callback.activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(callback.activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ParseError) {
            Toast.makeText(callback.activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
