/*
 * Binds the about screen's toolbar from the layout into AboutActivity.aboutToolbar during bind,
 * failing if the view is absent, and sets that field back to null in unbind.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.belvolor.quiz.R;

/**
 * UI Binding for About Activity
 */
public class AboutActivity$$ViewBinder implements ButterKnife.ViewBinder<AboutActivity> {
  @Override public void bind(Finder finder, AboutActivity target, Object source) {
    target.aboutToolbar = finder.castView((View) finder.findRequiredView(source, R.id.aboutToolbar, "field 'aboutToolbar'"), R.id.aboutToolbar, "field 'aboutToolbar'");
  }

  @Override public void unbind(AboutActivity target) {
    target.aboutToolbar = null;
  }
}
