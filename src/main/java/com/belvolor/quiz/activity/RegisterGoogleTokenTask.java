/*
 * Runs the Google sign-in token exchange in two phases. doInBackground reads the account from the
 * activity's Google API client and fetches an OAuth token; onPostExecute, on the main thread,
 * posts that token to the login endpoint. The token travels between the phases in the accessToken
 * field, not through AsyncTask's result. The reply goes to RegisterGoogleLoginResponseListener or
 * RegisterGoogleLoginErrorListener, which both reach the activity through this task.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.plus.Plus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a Google OAuth token off the main thread. It then posts the token to the Google login
 * endpoint from the main thread.
 */
class RegisterGoogleTokenTask extends AsyncTask<Void, Void, Void> {

    /**
     * Stays "" if getToken throws. onPostExecute sends it either way.
     */
    String accessToken = "";
    /**
     * The screen whose dialog, Google API client and navigation methods both phases and both
     * listeners use.
     */
    final RegisterActivity activity;

    RegisterGoogleTokenTask(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a worker thread and returns null, because the token is handed over through the
     * field.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // getToken expects an "oauth2:" prefix followed by space-separated scope URLs.
        String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.login " +
                "https://www.googleapis.com/auth/userinfo.email";

        try {
            // The account name comes from the Plus API, so activity.googleApiClient must already
            // be connected when the task runs.
            String emailAddress =
                    Plus.AccountApi.getAccountName(activity.googleApiClient);
            // getToken blocks on the network, so it must stay in doInBackground.
            accessToken = GoogleAuthUtil.getToken(
                    activity,
                    emailAddress,
                    SCOPE
            );
        } catch (UserRecoverableAuthException userAuthEx) {
            // Start the user recoverable action using the intent returned by
            // getIntent()
            userAuthEx.printStackTrace();
            // Request code 10 identifies this consent flow when its result returns to the
            // activity's onActivityResult.
            activity.startActivityForResult(
                    userAuthEx.getIntent(),
                    10 // request code
            );
        } catch (Exception e) {
            // Some other type of unrecoverable exception has occurred. Log the error.
            Log.e(
                    "error token",
                    e.toString()
            );
        }
        // Every catch leaves accessToken as "", so after a consent prompt nothing is posted until
        // a later run gets a token.
        return null;
    }

    /**
     * Runs on the main thread after doInBackground, so it can touch the dialog and the request
     * queue.
     */
    @Override
    protected void onPostExecute(Void result) {
        // A failed fetch leaves the token empty, and nothing is sent.
        if (accessToken.isEmpty()) {
            return;
        }
        // The body carries the token plus fixed signup_source and platform values.
        JSONObject accessTokenJson = new JSONObject();
        try {
            accessTokenJson.put(
                    "access_token",
                    accessToken
            );
            accessTokenJson.put(
                    "signup_source",
                    "Hapo"
            );
            accessTokenJson.put(
                    "platform",
                    "android"
            );
        } catch (JSONException e) {
            // A failed put is only printed; the request below is still sent with whatever fields
            // were already added.
            e.printStackTrace();
        }
        // Not cancelable, so the user cannot dismiss the dialog while the login request is in
        // flight.
        activity.progressDialog.setMessage("Logging in...");
        activity.progressDialog.setCancelable(
                false
        );
        activity.progressDialog.show();

        RequestQueue googleLoginQueue = App.getRequestQueue(
                activity.getApplicationContext()
        );
        // Both listeners get this task, not the activity, and read the activity from its field.
        JsonObjectRequest googleRequest = new JsonObjectRequest(
                Request.Method.POST,
                "https://api.quizapp.example/mobile/api/v1/signup/google-login/",
                accessTokenJson,
                new RegisterGoogleLoginResponseListener(this),
                new RegisterGoogleLoginErrorListener(this)
        );
        // Same policy as the Facebook login. The timeout starts at 20 s and doubles over 3
        // retries: 20, 40, 80, 160 s.
        googleRequest.setRetryPolicy(
                new DefaultRetryPolicy(20000, 3, 1.0F)
        );
        // Volley runs the request off the main thread and delivers either listener's callback back
        // on it.
        googleLoginQueue.add(
                googleRequest
        );
    }
}
