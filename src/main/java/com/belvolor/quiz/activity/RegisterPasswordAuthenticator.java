/*
 * Supplies the email and password typed in RegisterWithEmailActivity when an HTTP request to the
 * sign-up host asks for credentials.
 */
package com.belvolor.quiz.activity;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class RegisterPasswordAuthenticator extends Authenticator {

    final RegisterWithEmailActivity activity;

    RegisterPasswordAuthenticator(RegisterWithEmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // Only the sign-up host is given the entered credentials.
        if (!"api.quiz.example".equals(getRequestingHost())) {
            return null;
        }
        // The registering flag alternates, so credentials are offered on one challenge and refused
        // on the next. Returning null then stops the connection from sending the same rejected
        // credentials again.
        if (!activity.registering) {
            activity.registering = true;
            return new PasswordAuthentication(
                    activity.registerEmailEditText.getText()
                            .toString(),
                    activity.registerPasswordEditText.getText()
                            .toString()
                            .toCharArray()
            );
        } else {
            activity.registering = false;
            return null;
        }
    }
}
