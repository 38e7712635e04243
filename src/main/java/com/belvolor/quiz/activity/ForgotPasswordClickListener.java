/*
 * Runs the email login activity's forgotPassword when the bound view is tapped. Because it extends
 * DebouncingOnClickListener, a burst of rapid taps triggers it only once.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordClickListener extends DebouncingOnClickListener {
    final LoginWithEmailActivity$$ViewBinder binder;
    final LoginWithEmailActivity activity;

    ForgotPasswordClickListener(LoginWithEmailActivity$$ViewBinder binder,
                                LoginWithEmailActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    /**
     * doClick, not onClick, is overridden, because the debouncing base class calls doClick only
     * for taps it lets through.
     */
    @Override public void doClick(View view) {
        activity.forgotPassword();
    }
}
