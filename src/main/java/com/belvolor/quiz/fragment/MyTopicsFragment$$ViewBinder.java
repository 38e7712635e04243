/*
 * Connects MyTopicsFragment's grid field to the view with id landingMyTopicsGridView inside the
 * given source, and clears that field again on unbind.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class MyTopicsFragment$$ViewBinder implements ViewBinder<MyTopicsFragment> {
  @Override public void bind(Finder finder, final MyTopicsFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the field is set
    // after bind.
    view = finder.findRequiredView(source, R.id.landingMyTopicsGridView, "field 'landingMyTopicsGridView'");
    target.landingMyTopicsGridView = finder.castView(view, R.id.landingMyTopicsGridView, "field 'landingMyTopicsGridView'");
  }

  @Override public void unbind(MyTopicsFragment target) {
    target.landingMyTopicsGridView = null;
  }
}
