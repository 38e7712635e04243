/*
 * Looks up the landing screen's eight views by id in source, casts each to the type of its field
 * on the target activity and assigns it. unbind resets the same eight fields to null.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvolor.quiz.R;

public class LandingActivity$$ViewBinder<T extends LandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id or a view of the wrong type makes findRequiredView or
    // castView throw during bind, before the rest of the activity's onCreate uses these fields.
    view = finder.findRequiredView(source, R.id.landingToolbar, "field 'landingToolbar'");
    target.landingToolbar = finder.castView(view, R.id.landingToolbar, "field 'landingToolbar'");
    view = finder.findRequiredView(source, R.id.landingNavigation, "field 'landingNavigation'");
    target.landingNavigation = finder.castView(view, R.id.landingNavigation, "field 'landingNavigation'");
    view = finder.findRequiredView(source, R.id.landingHelloUserNameTextView, "field 'landingHelloUserNameTextView'");
    target.landingHelloUserNameTextView = finder.castView(view, R.id.landingHelloUserNameTextView, "field 'landingHelloUserNameTextView'");
    view = finder.findRequiredView(source, R.id.landingCoverImageView, "field 'landingCoverImageView'");
    target.landingCoverImageView = finder.castView(view, R.id.landingCoverImageView, "field 'landingCoverImageView'");
    // The pager and the tab strip are bound independently here; the activity links them after bind
    // with setupWithViewPager.
    view = finder.findRequiredView(source, R.id.homeViewPager, "field 'homeViewPager'");
    target.homeViewPager = finder.castView(view, R.id.homeViewPager, "field 'homeViewPager'");
    view = finder.findRequiredView(source, R.id.homeTab, "field 'homeTab'");
    target.homeTab = finder.castView(view, R.id.homeTab, "field 'homeTab'");
    view = finder.findRequiredView(source, R.id.landingDrawerLayout, "field 'landingDrawerLayout'");
    target.landingDrawerLayout = finder.castView(view, R.id.landingDrawerLayout, "field 'landingDrawerLayout'");
    view = finder.findRequiredView(source, R.id.navigationMenuListView, "field 'navigationMenuListView'");
    target.navigationMenuListView = finder.castView(view, R.id.navigationMenuListView, "field 'navigationMenuListView'");
  }

  /**
   * Once this runs each field reads null, so the activity must not touch these views afterwards.
   */
  @Override public void unbind(T target) {
    target.landingToolbar = null;
    target.landingNavigation = null;
    target.landingHelloUserNameTextView = null;
    target.landingCoverImageView = null;
    target.homeViewPager = null;
    target.homeTab = null;
    target.landingDrawerLayout = null;
    target.navigationMenuListView = null;
  }
}
