/*
 * When the progress dialog of TopicDetailsFollowedFragment is shown, this listener finds its
 * spinner by android.R.id.progress. It tints the spinner's indeterminate drawable with
 * hapo_blue_primary using PorterDuff MULTIPLY, reading the color through the activity's resources.
 */
package com.belvolor.quiz.fragment;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.belvolor.quiz.R;

class TopicFollowedShowListener implements DialogInterface.OnShowListener {
    final TopicDetailsFollowedFragment fragment;

    TopicFollowedShowListener(TopicDetailsFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        final ProgressBar progressBar = (ProgressBar) fragment.progressDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(fragment.getActivity().getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.MULTIPLY);
    }
}
