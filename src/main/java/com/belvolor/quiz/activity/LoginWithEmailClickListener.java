package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the email login activity's login when the bound view is tapped. Because it extends
 * DebouncingOnClickListener, a burst of rapid taps starts only one login attempt.
 */
class LoginWithEmailClickListener extends DebouncingOnClickListener {
    final LoginWithEmailActivity$$ViewBinder binder;
    final LoginWithEmailActivity activity;

    LoginWithEmailClickListener(LoginWithEmailActivity$$ViewBinder binder,
                                LoginWithEmailActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * doClick is what the debouncing base calls once a tap passes its filter.
     */
    @Override public void doClick(View view) {
        activity.login();
    }
}
