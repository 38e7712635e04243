/*
 * Binds the follow control of TopicDetailsUnFollowedFragment to its startFollowing method through
 * ButterKnife's DebouncingOnClickListener. That base class drops repeat taps that arrive before
 * the main thread re-enables it.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicUnfollowedFollowClickListener extends DebouncingOnClickListener {
  final TopicDetailsUnFollowedFragment$$ViewBinder binder;
  final TopicDetailsUnFollowedFragment fragment;

  TopicUnfollowedFollowClickListener(TopicDetailsUnFollowedFragment$$ViewBinder binder, TopicDetailsUnFollowedFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.startFollowing();
  }
}
