/*
 * Binds the register screen's views to the fields of RegisterActivity and attaches click listeners
 * to three of them. bind looks up each id in the source, casts the view to the field's type and
 * stores it. For the Facebook button, the Google button and the login layout, it then sets a
 * listener that holds both this binder and the target. unbind clears the same eight fields, so
 * bind must run before the activity reads any of them.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class RegisterActivity$$ViewBinder implements ViewBinder<RegisterActivity> {
  /**
   * Every lookup is required. ButterKnife's findRequiredView throws when the id is absent, and the
   * quoted text names the field, plus any click method, in the error.
   */
  @Override public void bind(final Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registerAlmostTextView, "field 'registerAlmostTextView'");
    target.registerAlmostTextView = finder.castView(view, R.id.registerAlmostTextView, "field 'registerAlmostTextView'");
    view = finder.findRequiredView(source, R.id.registerCreateTextView, "field 'registerCreateTextView'");
    target.registerCreateTextView = finder.castView(view, R.id.registerCreateTextView, "field 'registerCreateTextView'");
    view = finder.findRequiredView(source, R.id.registerFacebookButton, "field 'registerFacebookButton' and method 'registerFacebook'");
    target.registerFacebookButton = finder.castView(view, R.id.registerFacebookButton, "field 'registerFacebookButton'");
    // The listener goes on the same view that was just cast and stored, so a failed cast throws
    // before any listener is attached.
    view.setOnClickListener(new RegisterFacebookClickListener(this, target));
    view = finder.findRequiredView(source, R.id.registerGoogleButton, "field 'registerGoogleButton' and method 'registerGoogle'");
    target.registerGoogleButton = finder.castView(view, R.id.registerGoogleButton, "field 'registerGoogleButton'");
    view.setOnClickListener(new RegisterGoogleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.registerLoginLayout, "field 'registerLoginLayout' and method 'registerLogin'");
    target.registerLoginLayout = finder.castView(view, R.id.registerLoginLayout, "field 'registerLoginLayout'");
    view.setOnClickListener(new RegisterLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.registerHaveAccountTextView, "field 'registerHaveAccountTextView'");
    target.registerHaveAccountTextView = finder.castView(view, R.id.registerHaveAccountTextView, "field 'registerHaveAccountTextView'");
    view = finder.findRequiredView(source, R.id.registerLoginTextView, "field 'registerLoginTextView'");
    target.registerLoginTextView = finder.castView(view, R.id.registerLoginTextView, "field 'registerLoginTextView'");
    view = finder.findRequiredView(source, R.id.registerToolBar, "field 'registerToolBar'");
    target.registerToolBar = finder.castView(view, R.id.registerToolBar, "field 'registerToolBar'");
  }

  /**
   * Nulls exactly the eight fields that bind set. Listeners already attached stay on the views
   * themselves.
   */
  @Override public void unbind(RegisterActivity target) {
    target.registerAlmostTextView = null;
    target.registerCreateTextView = null;
    target.registerFacebookButton = null;
    target.registerGoogleButton = null;
    target.registerLoginLayout = null;
    target.registerHaveAccountTextView = null;
    target.registerLoginTextView = null;
    target.registerToolBar = null;
  }
}
