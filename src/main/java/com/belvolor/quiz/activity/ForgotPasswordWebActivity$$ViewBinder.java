/*
 * Looks up the web view by id in source and assigns it to the target activity's field; unbind sets
 * that field back to null.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvolor.quiz.R;

public class ForgotPasswordWebActivity$$ViewBinder<T extends ForgotPasswordWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.forgotPasswordWebView, "field 'forgotPasswordWebView'");
    target.forgotPasswordWebView = finder.castView(view, R.id.forgotPasswordWebView, "field 'forgotPasswordWebView'");
  }

  @Override public void unbind(T target) {
    target.forgotPasswordWebView = null;
  }
}
