/*
 * Looks up the following screen's six views by id in source, casts each to its field type on the
 * target activity, and hooks the blank-slate button so a click calls followingRetryButton. unbind
 * sets the same six fields back to null.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.belvolor.quiz.R;

public class FollowingActivity$$ViewBinder<T extends FollowingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view is not of the field's type, so a layout that drops or retypes a view fails here at bind
    // time.
    view = finder.findRequiredView(source, R.id.followingToolBar, "field 'followingToolBar'");
    target.followingToolBar = finder.castView(view, R.id.followingToolBar, "field 'followingToolBar'");
    view = finder.findRequiredView(source, R.id.followingListView, "field 'followingListView'");
    target.followingListView = finder.castView(view, R.id.followingListView, "field 'followingListView'");
    view = finder.findRequiredView(source, R.id.followingBlankSlateLayout, "field 'followingBlankSlateLayout'");
    target.followingBlankSlateLayout = finder.castView(view, R.id.followingBlankSlateLayout, "field 'followingBlankSlateLayout'");
    view = finder.findRequiredView(source, R.id.followingBlankSlateTextView, "field 'followingBlankSlateTextView'");
    target.followingBlankSlateTextView = finder.castView(view, R.id.followingBlankSlateTextView, "field 'followingBlankSlateTextView'");
    view = finder.findRequiredView(source, R.id.followingBlankSlateButton, "field 'followingBlankSlateButton' and method 'followingRetryButton'");
    target.followingBlankSlateButton = finder.castView(view, R.id.followingBlankSlateButton, "field 'followingBlankSlateButton'");
    // The listener goes on view while it still holds the blank-slate button; after the
    // reassignment below it would land on the progress bar. DebouncingOnClickListener drops a
    // second click that arrives before its posted re-enable runs, so one quick double tap calls
    // followingRetryButton once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.followingRetryButton();
        }
      });
    view = finder.findRequiredView(source, R.id.followingListProgressBar, "field 'followingListProgressBar'");
    target.followingListProgressBar = finder.castView(view, R.id.followingListProgressBar, "field 'followingListProgressBar'");
  }

  /**
   * After this call each of these fields reads null, so the activity must not use them again until
   * a new bind.
   */
  @Override public void unbind(T target) {
    target.followingToolBar = null;
    target.followingListView = null;
    target.followingBlankSlateLayout = null;
    target.followingBlankSlateTextView = null;
    target.followingBlankSlateButton = null;
    target.followingListProgressBar = null;
  }
}
