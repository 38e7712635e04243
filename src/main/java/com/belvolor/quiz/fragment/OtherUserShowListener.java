/*
 * When the progress dialog of OtherUserNonExistsFragment is shown, this listener finds its spinner
 * by the platform id android.R.id.progress. It then tints the spinner's indeterminate drawable
 * with the hapo_orange color using PorterDuff MULTIPLY, which scales the drawable's own colors by
 * the tint.
 */
package com.belvolor.quiz.fragment;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.belvolor.quiz.R;

class OtherUserShowListener implements DialogInterface.OnShowListener {
    final OtherUserNonExistsFragment fragment;

    OtherUserShowListener(OtherUserNonExistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        final ProgressBar progressBar = (ProgressBar) fragment.progressDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(fragment.getResources().getColor(R.color.hapo_orange), PorterDuff.Mode.MULTIPLY);
    }
}
