/*
 * Wires OnBoardActivity's views and click handlers. bind looks up each required view by id in
 * source, casts it into the matching target field, and attaches debounced click listeners that
 * call finishSubscribing and onBoardRetry. unbind sets those same fields back to null and leaves
 * the listeners in place. bind needs the layout to be inflated first, because every lookup here is
 * required and the description string is what the library reports if an id cannot be found.
 */
package com.belvolor.quiz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvolor.quiz.R;

public class OnBoardActivity$$ViewBinder implements ButterKnife.ViewBinder<OnBoardActivity> {
  @Override public void bind(ButterKnife.Finder finder, final OnBoardActivity target, Object source) {
    View view;
    // This view is both a field and a click target, so it is looked up once and reused for the
    // cast and the listener; the description names both uses for the error raised if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.onBoardNextButton, "field 'onBoardNextButton' and method 'finishSubscribing'");
    target.onBoardNextButton = finder.castView(view, R.id.onBoardNextButton, "field 'onBoardNextButton'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches finishSubscribing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishSubscribing();
      }
    });
    // Fields with no click handler are found and cast in a single expression each.
    target.onBoardTopicsGridView = finder.castView(finder.findRequiredView(source, R.id.onBoardTopicsGridView, "field 'onBoardTopicsGridView'"), R.id.onBoardTopicsGridView, "field 'onBoardTopicsGridView'");
    target.onBoardProgressBar = finder.castView(finder.findRequiredView(source, R.id.onBoardProgressBar, "field 'onBoardProgressBar'"), R.id.onBoardProgressBar, "field 'onBoardProgressBar'");
    target.onBoardSelectTextView = finder.castView(finder.findRequiredView(source, R.id.onBoardSelectTextView, "field 'onBoardSelectTextView'"), R.id.onBoardSelectTextView, "field 'onBoardSelectTextView'");
    target.onBoardChooseTextView = finder.castView(finder.findRequiredView(source, R.id.onBoardChooseTextView, "field 'onBoardChooseTextView'"), R.id.onBoardChooseTextView, "field 'onBoardChooseTextView'");
    target.onBoardBlankSlateLayout = finder.castView(finder.findRequiredView(source, R.id.onBoardBlankSlateLayout, "field 'onBoardBlankSlateLayout'"), R.id.onBoardBlankSlateLayout, "field 'onBoardBlankSlateLayout'");
    target.onBoardBlankSlateTextView = finder.castView(finder.findRequiredView(source, R.id.onBoardBlankSlateTextView, "field 'onBoardBlankSlateTextView'"), R.id.onBoardBlankSlateTextView, "field 'onBoardBlankSlateTextView'");
    view = finder.findRequiredView(source, R.id.onBoardBlankSlateButton, "field 'onBoardBlankSlateButton' and method 'onBoardRetry'");
    target.onBoardBlankSlateButton = finder.castView(view, R.id.onBoardBlankSlateButton, "field 'onBoardBlankSlateButton'");
    // The retry button gets the same debounced wiring, calling onBoardRetry on the activity
    // captured as target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBoardRetry();
      }
    });
    target.onBoardToolBar = finder.castView(finder.findRequiredView(source, R.id.onBoardToolBar, "field 'onBoardToolBar'"), R.id.onBoardToolBar, "field 'onBoardToolBar'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after it is
   * unbound.
   */
  @Override public void unbind(OnBoardActivity target) {
    target.onBoardNextButton = null;
    target.onBoardTopicsGridView = null;
    target.onBoardProgressBar = null;
    target.onBoardSelectTextView = null;
    target.onBoardChooseTextView = null;
    target.onBoardBlankSlateLayout = null;
    target.onBoardBlankSlateTextView = null;
    target.onBoardBlankSlateButton = null;
    target.onBoardToolBar = null;
  }
}
