/*
 * Binds the five views of LoginWithEmailActivity's layout to its fields by id and clears them
 * again on unbind. Each view is found with findRequiredView and cast with castView to the field's
 * type. The login button and the forgot-password text also get a debouncing listener that calls
 * login or forgotPassword on the target. unbind nulls the fields but leaves those listeners on the
 * views.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belvolor.quiz.R;

public class LoginWithEmailActivity$$ViewBinder implements ViewBinder<LoginWithEmailActivity> {
  @Override public void bind(final Finder finder, final LoginWithEmailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginWithEmailToolBar, "field 'loginWithEmailToolBar'");
    target.loginWithEmailToolBar = finder.castView(view, R.id.loginWithEmailToolBar, "field 'loginWithEmailToolBar'");
    view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.passwordEditText, "field 'passwordEditText'");
    // The description names both the field and the method, since a missing view breaks both the
    // field and the click handling.
    view = finder.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.loginButton, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView' and method 'forgotPassword'");
    target.forgotPasswordTextView = finder.castView(view, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  /**
   * Sets to null exactly the five fields bind assigned.
   */
  @Override public void unbind(LoginWithEmailActivity target) {
    target.loginWithEmailToolBar = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.forgotPasswordTextView = null;
  }
}
