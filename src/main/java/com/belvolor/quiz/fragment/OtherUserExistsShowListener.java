/*
 * Tints the spinner of OtherUserExistsFragment's progress dialog each time that dialog is shown.
 */
package com.belvolor.quiz.fragment;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.belvolor.quiz.R;

/**
 * The cast assumes a spinner-style dialog that has a ProgressBar under android.R.id.progress.
 */
class OtherUserExistsShowListener
  implements DialogInterface.OnShowListener
{
  /**
   * The fragment owns progressDialog; this listener only reads it and the fragment's resources.
   */
  final OtherUserExistsFragment fragment;

  OtherUserExistsShowListener(OtherUserExistsFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Runs on show because the dialog's progress view only exists once the dialog has been created.
   * MULTIPLY tints the spinner drawable.
   */
  @Override
  public void onShow(DialogInterface dialog)
  {
    // Tint the dialog's spinner with the app's accent colour
    ((ProgressBar)this.fragment.progressDialog.findViewById(android.R.id.progress)).getIndeterminateDrawable().setColorFilter(this.fragment.getResources().getColor(R.color.hapo_orange), PorterDuff.Mode.MULTIPLY);
  }
}
