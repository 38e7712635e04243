/*
 * Reports a failed email login request: it closes the activity's progress dialog, logs the Volley
 * error under the activity's tag, and shows a short toast whose text depends on the error's class.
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

class EmailLoginErrorListener implements Response.ErrorListener {
    /**
     * The activity supplies the progress dialog, the log tag and the context for the toasts.
     */
    final LoginWithEmailActivity activity;

    EmailLoginErrorListener(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is closed first, so it goes away whichever branch below runs, including when
        // no branch matches.
        activity.progressDialog.dismiss();
        Log.e(activity.tag, "loginUser.Volley.onErrorResponse", volleyError);

        // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be tested
        // before NetworkError to get its own message. An error of any class not listed here is
        // only logged and shows no toast.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(activity.getApplicationContext(), "No Network Connectivity", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(activity.getApplicationContext(), "Invalid credentials.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(activity.getApplicationContext(), "Please check your network settings.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ServerError) {
            Toast.makeText(activity.getApplicationContext(), "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(activity.getApplicationContext(), "Server timed out. Try again", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ParseError) {
            Toast.makeText(activity.getApplicationContext(), "Parse error", Toast.LENGTH_SHORT).show();
        }

    }
}
