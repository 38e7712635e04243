/*
 * Reuses EmailSelectionCallback for the first name field and adds no behaviour.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;

/**
 * Keeps the copy and paste bar from opening on the first name field, as on the email field.
 */
class FirstNameSelectionCallback extends EmailSelectionCallback {

    FirstNameSelectionCallback(Activity activity) {
        super(activity);
    }
}
