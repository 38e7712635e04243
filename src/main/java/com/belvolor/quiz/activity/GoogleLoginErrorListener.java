/*
 * Reports a failed Google-token login request to the server. It cancels the progress dialog,
 * disconnects the activity's Google API client, logs the Volley error, and shows a short toast
 * whose text depends on the error's class.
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

class GoogleLoginErrorListener implements Response.ErrorListener {
    /**
     * The task is kept so that the activity, along with its dialog, API client, tag and context,
     * can be reached.
     */
    final GoogleTokenTask task;

    GoogleLoginErrorListener(GoogleTokenTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog was made non-cancelable when the request was sent, so this listener is one of
        // the places that must close it.
        task.activity.progressDialog.cancel();
        // Disconnecting the client means a later sign-in attempt has to connect it again.
        task.activity.googleApiClient.disconnect();
        Log.e(task.activity.tag, "GoogleToken.onPostExecute.Volley.onError", volleyError);

        // Volley's NoConnectionError is a subclass of NetworkError, so it is checked first to keep
        // its own message. An unlisted error class gets a log entry only.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(task.activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(task.activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(task.activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ServerError) {
            Toast.makeText(task.activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(task.activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ParseError) {
            Toast.makeText(task.activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }
    }
}
