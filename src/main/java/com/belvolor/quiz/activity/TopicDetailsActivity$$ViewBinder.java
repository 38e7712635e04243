/*
 * Binds TopicDetailsActivity's single frame layout field by id, failing at bind time if the layout
 * lacks it or holds another view type.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class TopicDetailsActivity$$ViewBinder implements ViewBinder<TopicDetailsActivity> {
  @Override
  public void bind(final Finder finder, final TopicDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topicDetailsFrameLayout, "field 'topicDetailsFrameLayout'");
    target.topicDetailsFrameLayout = finder.castView(view, R.id.topicDetailsFrameLayout, "field 'topicDetailsFrameLayout'");
  }

  @Override
  public void unbind(TopicDetailsActivity target) {
    // Clears the only bound field so the activity stops holding the view.
    target.topicDetailsFrameLayout = null;
  }
}
