/*
 * Lets a view on the settings screen act as the Back key by calling
 * SettingsActivity.onBackPressed.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class SettingsBackListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
