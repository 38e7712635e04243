/*
 * Binds OtherUserProfileActivity's progress bar and frame layout by id: bind finds each required
 * view in source and casts it into its field, and unbind sets both fields back to null.
 */
package com.belvolor.quiz.activity;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class OtherUserProfileActivity$$ViewBinder implements ButterKnife.ViewBinder<OtherUserProfileActivity> {
  @Override public void bind(ButterKnife.Finder finder, final OtherUserProfileActivity target, Object source) {
    target.otherUserProfileProgressBar = finder.castView(finder.findRequiredView(source, R.id.otherUserProfileProgressBar, "field 'otherUserProfileProgressBar'"), R.id.otherUserProfileProgressBar, "field 'otherUserProfileProgressBar'");
    target.userOtherProfileCoverFrameLayout = finder.castView(finder.findRequiredView(source, R.id.userOtherProfileCoverFrameLayout, "field 'userOtherProfileCoverFrameLayout'"), R.id.userOtherProfileCoverFrameLayout, "field 'userOtherProfileCoverFrameLayout'");
  }

  /**
   * Clears both view references so the activity holds no views once unbound.
   */
  @Override public void unbind(OtherUserProfileActivity target) {
    target.otherUserProfileProgressBar = null;
    target.userOtherProfileCoverFrameLayout = null;
  }
}
