/*
 * Handles the login button's result for LoginActivity. The activity's progress dialog is closed
 * first on every outcome; success then goes on to load the user, while cancel and error show a
 * short toast and log under the activity's tag.
 */
package com.belvolor.quiz.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login callback for LoginActivity's button: the dialog is dismissed on every outcome.
 */
class FacebookLoginResultHandler implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.progressDialog.dismiss();
        activity.requestFacebookUser();
    }

    @Override
    public void onCancel() {
        activity.progressDialog.dismiss();
        // The toast uses the application context, so it does not depend on the activity's window.
        Toast.makeText(activity.getApplicationContext(), "Facebook login cancelled. Please login again", Toast.LENGTH_SHORT).show();
        Log.i(activity.tag, "facebook login cancelled");
    }

    @Override
    public void onError(FacebookException exception) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Error with Facebook servers. Try again", Toast.LENGTH_SHORT).show();
        Log.e(activity.tag, "FacebookException", exception);
    }
}
