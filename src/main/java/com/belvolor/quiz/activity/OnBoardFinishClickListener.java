/*
 * Calls finishSubscribing on the onboarding activity when its finish control is clicked. Butter
 * Knife's debouncing base class drops a click that arrives too soon after the previous one.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnBoardFinishClickListener extends DebouncingOnClickListener {
    final OnBoardActivity$$ViewBinder binder;
    final OnBoardActivity activity;

    OnBoardFinishClickListener(OnBoardActivity$$ViewBinder binder, OnBoardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.finishSubscribing();
    }
}
