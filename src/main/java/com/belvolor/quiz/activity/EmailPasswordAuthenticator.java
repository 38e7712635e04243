package com.belvolor.quiz.activity;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class EmailPasswordAuthenticator extends Authenticator {
    final LoginWithEmailActivity activity;

    EmailPasswordAuthenticator(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * The flag flips on every call, so calls alternate: credentials from the two fields, then
     * null, then credentials again.
     */
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Only the login host is given the entered credentials.
        if (!"api.quizhost.example".equals(getRequestingHost())) {
            return null;
        }
        if (!activity.isLoggingIn) {
            activity.isLoggingIn = true;
            return new PasswordAuthentication(activity.emailEditText.getText().toString(), activity.passwordEditText.getText().toString().toCharArray());
        } else {
            // To make sure that authentication is not attempted
            // too many times
            activity.isLoggingIn = false;
            return null;
        }
    }
}
