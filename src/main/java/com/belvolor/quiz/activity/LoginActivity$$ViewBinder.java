/*
 * Wires the views of LoginActivity's layout into its fields and hooks three of them to click
 * methods. bind looks up each view by id with findRequiredView, casts it with castView to the
 * field's type, and for the Facebook button, the Google button and the sign-up layout installs a
 * listener that calls the matching method on the target. The description string passed with each
 * lookup names the field in the error raised when the view is absent. unbind nulls every field
 * bind set, so the fields are only usable between the two calls.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belvolor.quiz.R;

public class LoginActivity$$ViewBinder implements ViewBinder<LoginActivity> {
  @Override public void bind(final Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginWelcomeTextView, "field 'loginWelcomeTextView'");
    target.loginWelcomeTextView = finder.castView(view, R.id.loginWelcomeTextView, "field 'loginWelcomeTextView'");
    view = finder.findRequiredView(source, R.id.loginProfileTextView, "field 'loginProfileTextView'");
    target.loginProfileTextView = finder.castView(view, R.id.loginProfileTextView, "field 'loginProfileTextView'");
    // The description names both the field and the click method, because this one view backs both.
    view = finder.findRequiredView(source, R.id.loginFacebookButton, "field 'loginFacebookButton' and method 'loginFacebook'");
    target.loginFacebookButton = finder.castView(view, R.id.loginFacebookButton, "field 'loginFacebookButton'");
    // The listener goes on the found view, not the cast field. DebouncingOnClickListener drops
    // repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.loginGoogleButton, "field 'loginGoogleButton' and method 'loginGoogle'");
    target.loginGoogleButton = finder.castView(view, R.id.loginGoogleButton, "field 'loginGoogleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginGoogle();
      }
    });
    view = finder.findRequiredView(source, R.id.loginSignUpLayout, "field 'loginSignUpLayout' and method 'signUp'");
    target.loginSignUpLayout = finder.castView(view, R.id.loginSignUpLayout, "field 'loginSignUpLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.loginNewTextView, "field 'loginNewTextView'");
    target.loginNewTextView = finder.castView(view, R.id.loginNewTextView, "field 'loginNewTextView'");
    view = finder.findRequiredView(source, R.id.loginSignUpTextView, "field 'loginSignUpTextView'");
    target.loginSignUpTextView = finder.castView(view, R.id.loginSignUpTextView, "field 'loginSignUpTextView'");
    view = finder.findRequiredView(source, R.id.loginToolBar, "field 'loginToolBar'");
    target.loginToolBar = finder.castView(view, R.id.loginToolBar, "field 'loginToolBar'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    // loginLayout is declared as a plain View, so it is assigned without a cast.
    target.loginLayout = view;
  }

  /**
   * Clears the nine fields bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(LoginActivity target) {
    target.loginWelcomeTextView = null;
    target.loginProfileTextView = null;
    target.loginFacebookButton = null;
    target.loginGoogleButton = null;
    target.loginSignUpLayout = null;
    target.loginNewTextView = null;
    target.loginSignUpTextView = null;
    target.loginToolBar = null;
    target.loginLayout = null;
  }
}
