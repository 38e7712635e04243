/*
 * Routes a debounced click to the followers screen's retry handler. DebouncingOnClickListener
 * drops rapid repeat clicks, so a double tap does not start two retries.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowersRetryClickListener extends DebouncingOnClickListener {
    final FollowersActivity$$ViewBinder binder;
    final FollowersActivity activity;

    FollowersRetryClickListener(FollowersActivity$$ViewBinder binder, FollowersActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.followersRetryButton();
    }
}
