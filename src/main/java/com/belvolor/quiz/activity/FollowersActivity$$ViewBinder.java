/*
 * Binds FollowersActivity's toolbar, list, progress bar and three blank-slate views by resource
 * id, and sends clicks on the blank-slate button to followersRetryButton. Every lookup is
 * required, so bind must run after the activity's layout is set. unbind nulls all six fields but
 * leaves the click listener on the button.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvolor.quiz.R;

public class FollowersActivity$$ViewBinder implements ButterKnife.ViewBinder<FollowersActivity> {
  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @Override public void bind(Finder finder, final FollowersActivity target, Object source) {
    target.followersToolBar = finder.castView((View) finder.findRequiredView(source, R.id.followersToolBar, "field 'followersToolBar'"), R.id.followersToolBar, "field 'followersToolBar'");
    target.followersListView = finder.castView((View) finder.findRequiredView(source, R.id.followersListView, "field 'followersListView'"), R.id.followersListView, "field 'followersListView'");
    target.followersListProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.followersListProgressBar, "field 'followersListProgressBar'"), R.id.followersListProgressBar, "field 'followersListProgressBar'");
    target.followersBlankSlateLayout = finder.castView((View) finder.findRequiredView(source, R.id.followersBlankSlateLayout, "field 'followersBlankSlateLayout'"), R.id.followersBlankSlateLayout, "field 'followersBlankSlateLayout'");
    target.followersBlankSlateTextView = finder.castView((View) finder.findRequiredView(source, R.id.followersBlankSlateTextView, "field 'followersBlankSlateTextView'"), R.id.followersBlankSlateTextView, "field 'followersBlankSlateTextView'");
    // The button view is kept in a local because the same lookup fills the field and then takes
    // the listener; the description names both uses for the lookup's error message.
    View view = finder.findRequiredView(source, R.id.followersBlankSlateButton, "field 'followersBlankSlateButton' and method 'followersRetryButton'");
    target.followersBlankSlateButton = finder.castView(view, R.id.followersBlankSlateButton, "field 'followersBlankSlateButton'");
    // Each click calls the activity's retry handler, which reloads the list.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        target.followersRetryButton();
      }
    });
  }

  @Override public void unbind(FollowersActivity target) {
    target.followersToolBar = null;
    target.followersListView = null;
    target.followersListProgressBar = null;
    target.followersBlankSlateLayout = null;
    target.followersBlankSlateTextView = null;
    target.followersBlankSlateButton = null;
  }
}
