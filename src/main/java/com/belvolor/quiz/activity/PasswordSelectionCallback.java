/*
 * Reuses EmailSelectionCallback for the password field and adds no behaviour.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;

/**
 * Keeps the copy and paste bar from opening on the password field, as on the email field.
 */
class PasswordSelectionCallback extends EmailSelectionCallback {

    PasswordSelectionCallback(Activity activity) {
        super(activity);
    }
}
