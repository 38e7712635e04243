/*
 * Facebook login result handler: on success it asks LoginActivity to load the user's profile, and
 * a cancel or an error is only logged under the activity's tag.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login callback that LoginActivity registers when it is created.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Loading the profile starts here; the other two outcomes show nothing to the user.
        activity.requestFacebookUser();
    }

    @Override
    public void onCancel() {
        Log.i(activity.tag, "facebook login cancelled");
    }

    @Override
    public void onError(FacebookException exception) {
        Log.e(activity.tag, "FacebookException", exception);
    }
}
