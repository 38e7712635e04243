/*
 * Connects OtherUserExistsFragment's list field to the view with id otherUserExistsListView inside
 * the given source, and clears that field again on unbind.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class OtherUserExistsFragment$$ViewBinder implements ViewBinder<OtherUserExistsFragment> {
  @Override public void bind(Finder finder, final OtherUserExistsFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the list field
    // is set after bind.
    view = finder.findRequiredView(source, R.id.otherUserExistsListView, "field 'otherUserExistsListView'");
    target.otherUserExistsListView = finder.castView(view, R.id.otherUserExistsListView, "field 'otherUserExistsListView'");
  }

  @Override public void unbind(OtherUserExistsFragment target) {
    target.otherUserExistsListView = null;
  }
}
