/*
 * Tints the spinner of RegisterActivity's progress dialog each time that dialog is shown.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.belvolor.quiz.R;

class RegisterProgressDialogShowListener implements DialogInterface.OnShowListener {

    final RegisterActivity activity;

    RegisterProgressDialogShowListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once the dialog is shown. It tints the indeterminate spinner with hapo_blue_primary
     * using MULTIPLY.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // The cast assumes the dialog uses the spinner layout, with a ProgressBar under
        // android.R.id.progress that exists only once the dialog has been created.
        ProgressBar progressBar = (ProgressBar) activity.progressDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(
                activity.getResources().getColor(R.color.hapo_blue_primary),
                PorterDuff.Mode.MULTIPLY
        );
    }
}
