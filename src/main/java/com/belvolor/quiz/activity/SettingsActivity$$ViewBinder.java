/*
 * Binds SettingsActivity's views and click handlers by resource id. bind looks up each view in
 * source, casts it to the type of the matching field and stores it on the target, then attaches
 * debounced click listeners on four layout rows that call the activity's click methods. unbind
 * clears the stored view fields again. bind must run before the activity reads any of these
 * fields.
 */
package com.belvolor.quiz.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belvolor.quiz.R;

/**
 * Implements ButterKnife's ViewBinder contract for SettingsActivity; ButterKnife.bind(this) in the
 * activity's onCreate runs bind, so a changed layout id or field type shows up here at runtime.
 */
public class SettingsActivity$$ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public void bind(final Finder finder, final SettingsActivity target, Object source) {
    // Reused for every lookup; each field assignment and listener setup reads it right after the
    // lookup that precedes it.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, with the quoted text
    // naming the field, so a layout that drops this view fails at bind time rather than with a
    // later null.
    view = finder.findRequiredView(source, R.id.pushNotificationSwitch, "field 'pushNotificationSwitch'");
    // castView converts the found view to the field's declared type (Switch here) and fails with
    // the same description if the layout holds a different widget.
    target.pushNotificationSwitch = finder.castView(view, R.id.pushNotificationSwitch, "field 'pushNotificationSwitch'");
    view = finder.findRequiredView(source, R.id.emailNotificationSwitch, "field 'emailNotificationSwitch'");
    target.emailNotificationSwitch = finder.castView(view, R.id.emailNotificationSwitch, "field 'emailNotificationSwitch'");
    view = finder.findRequiredView(source, R.id.settingsToolBar, "field 'settingsToolBar'");
    target.settingsToolBar = finder.castView(view, R.id.settingsToolBar, "field 'settingsToolBar'");
    view = finder.findRequiredView(source, R.id.pushNotificationTextView, "field 'pushNotificationTextView'");
    target.pushNotificationTextView = finder.castView(view, R.id.pushNotificationTextView, "field 'pushNotificationTextView'");
    view = finder.findRequiredView(source, R.id.emailNotificationTextView, "field 'emailNotificationTextView'");
    target.emailNotificationTextView = finder.castView(view, R.id.emailNotificationTextView, "field 'emailNotificationTextView'");
    view = finder.findRequiredView(source, R.id.settingsVersionNumberTextView, "field 'settingsVersionNumberTextView'");
    target.settingsVersionNumberTextView = finder.castView(view, R.id.settingsVersionNumberTextView, "field 'settingsVersionNumberTextView'");
    view = finder.findRequiredView(source, R.id.aboutUsTextView, "field 'aboutUsTextView'");
    target.aboutUsTextView = finder.castView(view, R.id.aboutUsTextView, "field 'aboutUsTextView'");
    view = finder.findRequiredView(source, R.id.logoutTextView, "field 'logoutTextView'");
    target.logoutTextView = finder.castView(view, R.id.logoutTextView, "field 'logoutTextView'");
    view = finder.findRequiredView(source, R.id.pushNotificationsProgressBar, "field 'pushNotificationsProgressBar'");
    target.pushNotificationsProgressBar = finder.castView(view, R.id.pushNotificationsProgressBar, "field 'pushNotificationsProgressBar'");
    view = finder.findRequiredView(source, R.id.emailNotificationsProgressBar, "field 'emailNotificationsProgressBar'");
    target.emailNotificationsProgressBar = finder.castView(view, R.id.emailNotificationsProgressBar, "field 'emailNotificationsProgressBar'");
    // The click targets are the surrounding layout rows, not the switches; the activity makes the
    // switches non-clickable so taps only reach these rows.
    view = finder.findRequiredView(source, R.id.pushNotificationsLayout, "method 'clickPushNotifications'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on a row starts one update, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // Forwards to the activity method and ignores which view was clicked.
          target.clickPushNotifications();
        }
      });
    view = finder.findRequiredView(source, R.id.emailNotificationsLayout, "method 'clickEmailNotifications'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.clickEmailNotifications();
        }
      });
    view = finder.findRequiredView(source, R.id.aboutUsLayout, "method 'clickAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.clickAboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.logoutLayout, "method 'clickLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.clickLogout();
        }
      });
  }

  @Override
  public void unbind(SettingsActivity target) {
    // Only the ten view fields are cleared; the four click listeners stay attached to their layout
    // rows and still hold the target.
    target.pushNotificationSwitch = null;
    target.emailNotificationSwitch = null;
    target.settingsToolBar = null;
    target.pushNotificationTextView = null;
    target.emailNotificationTextView = null;
    target.settingsVersionNumberTextView = null;
    target.aboutUsTextView = null;
    target.logoutTextView = null;
    target.pushNotificationsProgressBar = null;
    target.emailNotificationsProgressBar = null;
  }
}
