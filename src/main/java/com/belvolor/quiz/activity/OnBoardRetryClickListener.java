/*
 * Calls onBoardRetry on the onboarding activity when its retry control is clicked. Butter Knife's
 * debouncing base class keeps rapid repeated taps from triggering several retries.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnBoardRetryClickListener extends DebouncingOnClickListener {
    final OnBoardActivity$$ViewBinder binder;
    final OnBoardActivity activity;

    OnBoardRetryClickListener(OnBoardActivity$$ViewBinder binder, OnBoardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBoardRetry();
    }
}
