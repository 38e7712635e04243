/*
 * Turns a failed Volley request from the email sign-up screen into a short toast, after closing
 * the progress dialog and logging the error. The error's class picks the message, and a 400 reply
 * is split further by the text of its body.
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

class RegisterEmailErrorListener implements
        Response.ErrorListener {

    final RegisterWithEmailActivity activity;

    RegisterEmailErrorListener(RegisterWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
        Log.e(
                activity.screenName,
                "VolleyError",
                volleyError
        );
        // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first
        // or it would get the network-settings message.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "No Network Connectivity",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (volleyError instanceof AuthFailureError) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Invalid credentials.",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Please check your network settings.",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (volleyError instanceof ServerError) {
            // Only a 400 status is read further, and any other server status gets the generic
            // server message.
            if (volleyError.networkResponse.statusCode == 400) {
                // The body bytes are decoded with the platform's default charset before the
                // substring tests.
                String responseBody = new String(volleyError.networkResponse.data);
                // "valid" is tested first, so a body that holds the word "invalid" or both words
                // gets the email message, and a 400 body with neither word shows no toast.
                if (responseBody.contains("valid")) {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Please enter a valid email.",
                            Toast.LENGTH_SHORT
                    ).show();
                } else if (responseBody.contains("exists")) {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            activity.registerEmailEditText.getText()
                                    .toString() + " already exists.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(
                        activity.getApplicationContext(),
                        "There's a problem with the server. "
                                + "Please come back again.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Server timed out. Try again",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (volleyError instanceof ParseError) {
            // An error class that none of these branches matches gets no toast and is only logged
            // above.
            Toast.makeText(
                    activity.getApplicationContext(),
                    "Parse error",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
