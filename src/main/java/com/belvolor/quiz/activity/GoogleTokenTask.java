/*
 * Gets a Google OAuth access token on a background thread for the account connected through the
 * activity's googleApiClient. Back on the UI thread, it posts that token to the server's Google
 * login endpoint with Volley. The reply goes to GoogleLoginResponseListener or
 * GoogleLoginErrorListener, both of which take this task to reach the activity. googleToken is the
 * state passed from doInBackground to onPostExecute.
 */
package com.belvolor.quiz.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleTokenTask extends AsyncTask<Void, Void, Void> {
    final LoginActivity activity;
    /**
     * Stays empty if every fetch attempt fails, and onPostExecute then sends nothing.
     */
    String googleToken = "";

    GoogleTokenTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // GoogleAuthUtil takes an "oauth2:" prefix followed by scope URLs separated by spaces.
            String scopes = "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email";
            // getToken blocks on network and service calls, which is why it runs in doInBackground
            // rather than on the main thread.
            googleToken = com.google.android.gms.auth.GoogleAuthUtil.getToken(
                    activity,
                    com.google.android.gms.plus.Plus.AccountApi.getAccountName(activity.googleApiClient),
                    scopes);
        } catch (com.google.android.gms.auth.UserRecoverableAuthException userRecoverableException) {
            Log.e(activity.tag, "GoogleToken.doInBackground", userRecoverableException);
            // This exception carries an intent that lets the user grant consent. It is launched
            // with request code 10, which the activity's onActivityResult can use to recognise the
            // result.
            activity.startActivityForResult(userRecoverableException.getIntent(), 10);
        } catch (IOException ioException) {
            Log.e(activity.tag, "GoogleToken.doInBackground", ioException);

        } catch (com.google.android.gms.auth.GoogleAuthException googleAuthException) {
            Log.e(activity.tag, "GoogleToken.doInBackground", googleAuthException);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void params) {
        // An empty token means one of the catches ran, so the server request is skipped.
        if (googleToken.isEmpty()) {
            return;
        }

        JSONObject googleTokenPayload = new JSONObject();
        try {
            googleTokenPayload.put("access_token", googleToken);
        } catch (JSONException e) {
            Log.e(activity.tag, "GoogleToken.onPostExecute", e);
        }

        activity.progressDialog.setMessage("Logging in...");
        // The dialog cannot be dismissed by the user, so it stays up until a listener closes it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        RequestQueue requestQueue = App.getRequestQueue(activity.getApplicationContext());

        JsonObjectRequest googleLoginRequest = new JsonObjectRequest(Request.Method.POST, "https://api.quiz.example/mobile/api/v1/signup/google-login/", googleTokenPayload, new GoogleLoginResponseListener(this), new GoogleLoginErrorListener(this));

        // The timeout starts at 20 seconds, with up to 3 retries. With Volley's
        // DefaultRetryPolicy, each retry adds timeout × 1.0, so the attempts wait 20, 40, 80 and
        // 160 seconds.
        googleLoginRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                3,
                1.0f));

        requestQueue.add(googleLoginRequest);
    }
}
