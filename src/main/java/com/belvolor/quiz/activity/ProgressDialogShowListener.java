/*
 * Tints the login progress dialog's spinner with the app's primary blue each time the dialog is
 * shown.
 */
package com.belvolor.quiz.activity;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.belvolor.quiz.R;

class ProgressDialogShowListener implements DialogInterface.OnShowListener {
    final LoginActivity activity;

    ProgressDialogShowListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The dialog's progress view exists only once its content has been created, which is why
        // the lookup happens in onShow rather than earlier.
        ProgressBar progressBar = (ProgressBar) activity.progressDialog.findViewById(android.R.id.progress);
        // MULTIPLY mixes the brand color with the spinner's existing drawable rather than
        // replacing its pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.MULTIPLY);
    }
}
