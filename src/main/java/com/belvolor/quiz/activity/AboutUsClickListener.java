/*
 * Forwards a click on the settings screen's About Us control to SettingsActivity.clickAboutUs,
 * through ButterKnife's debouncing base, which ignores a quick second tap.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {

    final SettingsActivity$$ViewBinder viewBinder;
    final SettingsActivity activity;

    AboutUsClickListener(
            SettingsActivity$$ViewBinder viewBinder,
            SettingsActivity activity
    ) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickAboutUs();
    }
}
