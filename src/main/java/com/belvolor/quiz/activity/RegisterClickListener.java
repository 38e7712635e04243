/*
 * Starts registration by calling RegisterWithEmailActivity.registerUser on a debounced click, so a
 * quick double tap does not make a second call through this listener.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {

    final RegisterWithEmailActivity$$ViewBinder viewBinder;
    final RegisterWithEmailActivity activity;

    RegisterClickListener(
            RegisterWithEmailActivity$$ViewBinder viewBinder,
            RegisterWithEmailActivity activity
    ) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.registerUser();
    }
}
