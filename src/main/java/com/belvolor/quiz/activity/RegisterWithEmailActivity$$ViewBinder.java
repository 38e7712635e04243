/*
 * Binds the email-signup screen's toolbar, four text fields and button to the fields of
 * RegisterWithEmailActivity, and wires the button's click. bind finds each required view, casts it
 * and stores it, and unbind nulls the same six fields.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belvolor.quiz.R;

public class RegisterWithEmailActivity$$ViewBinder implements ViewBinder<RegisterWithEmailActivity> {
  /**
   * Each view is required. ButterKnife throws, naming the quoted field, when an id is missing from
   * the source.
   */
  @Override public void bind(final Finder finder, final RegisterWithEmailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registerWithEmailToolBar, "field 'registerWithEmailToolBar'");
    target.registerWithEmailToolBar = finder.castView(view, R.id.registerWithEmailToolBar, "field 'registerWithEmailToolBar'");
    view = finder.findRequiredView(source, R.id.firstNameEditText, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.firstNameEditText, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.lastNameEditText, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.lastNameEditText, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.registerEmailEditText, "field 'registerEmailEditText'");
    target.registerEmailEditText = finder.castView(view, R.id.registerEmailEditText, "field 'registerEmailEditText'");
    view = finder.findRequiredView(source, R.id.registerPasswordEditText, "field 'registerPasswordEditText'");
    target.registerPasswordEditText = finder.castView(view, R.id.registerPasswordEditText, "field 'registerPasswordEditText'");
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerUser'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'");
    // A RegisterClickListener holding this binder and the target goes on the register button,
    // after its cast has succeeded.
    view.setOnClickListener(new RegisterClickListener(this, target));
  }

  /**
   * Clears the six fields set in bind. The button's listener stays on the view.
   */
  @Override public void unbind(RegisterWithEmailActivity target) {
    target.registerWithEmailToolBar = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.registerEmailEditText = null;
    target.registerPasswordEditText = null;
    target.registerButton = null;
  }
}
