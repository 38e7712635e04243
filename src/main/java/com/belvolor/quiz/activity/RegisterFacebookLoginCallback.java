/*
 * Routes the outcome of a Facebook login to RegisterActivity. Success goes on to
 * loginWithFacebook, while cancel and error are only logged under the activity's screenName.
 */
package com.belvolor.quiz.activity;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login callback for RegisterActivity. Unlike FacebookLoginListener, it leaves the
 * progress dialog alone and shows no toast on cancel or error.
 */
class RegisterFacebookLoginCallback implements FacebookCallback<LoginResult> {

    final RegisterActivity activity;

    RegisterFacebookLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The LoginResult itself is not used here. Only the fact of success is passed on.
        activity.loginWithFacebook();
    }

    @Override
    public void onCancel() {
        Log.i(
                activity.screenName,
                "facebook login cancelled"
        );
    }

    @Override
    public void onError(FacebookException exception) {
        // The error is not rethrown and no other activity method is called, so a failed login
        // leaves the screen as it was.
        Log.e(
                activity.screenName,
                "FacebookException",
                exception
        );
    }
}
