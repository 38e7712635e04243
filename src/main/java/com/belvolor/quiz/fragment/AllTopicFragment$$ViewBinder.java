/*
 * Connects AllTopicFragment's grid field to the view with id landingAllTopicsGridView inside the
 * given source, and clears that field again on unbind.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class AllTopicFragment$$ViewBinder implements ViewBinder<AllTopicFragment> {
  @Override public void bind(Finder finder, final AllTopicFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the field is set
    // after bind.
    view = finder.findRequiredView(source, R.id.landingAllTopicsGridView, "field 'landingAllTopicsGridView'");
    target.landingAllTopicsGridView = finder.castView(view, R.id.landingAllTopicsGridView, "field 'landingAllTopicsGridView'");
  }

  @Override public void unbind(AllTopicFragment target) {
    target.landingAllTopicsGridView = null;
  }
}
