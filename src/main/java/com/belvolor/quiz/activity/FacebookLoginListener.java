/*
 * Receives the outcome of a Facebook login started from RegisterActivity and closes that
 * activity's progress dialog for each of the three outcomes. Success hands off to
 * loginWithFacebook; cancel and error show a short toast and log under the activity's screen name.
 */
package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginListener implements FacebookCallback<LoginResult> {

    final RegisterActivity activity;

    FacebookLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The dialog is closed first on every path, so none of them leaves it showing while the
        // next step runs.
        activity.progressDialog.dismiss();
        activity.loginWithFacebook();
    }

    @Override
    public void onCancel() {
        activity.progressDialog.dismiss();
        Toast.makeText(
                activity.getApplicationContext(),
                "Facebook login cancelled. Please login again",
                Toast.LENGTH_SHORT
        ).show();
        Log.i(
                activity.screenName,
                "facebook login cancelled"
        );
    }

    @Override
    public void onError(FacebookException exception) {
        activity.progressDialog.dismiss();
        Toast.makeText(
                activity.getApplicationContext(),
                "Error with Facebook servers. Try again",
                Toast.LENGTH_SHORT
        ).show();
        // The exception is passed as the throwable so its stack trace reaches the log, while the
        // user sees only the generic toast.
        Log.e(
                activity.screenName,
                "FacebookException",
                exception
        );
    }
}
