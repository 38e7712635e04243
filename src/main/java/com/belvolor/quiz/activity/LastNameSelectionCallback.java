/*
 * Reuses EmailSelectionCallback for the last name field and adds no behaviour.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;

/**
 * Keeps the copy and paste bar from opening on the last name field, as on the email field.
 */
class LastNameSelectionCallback extends EmailSelectionCallback {

    LastNameSelectionCallback(Activity activity) {
        super(activity);
    }
}
