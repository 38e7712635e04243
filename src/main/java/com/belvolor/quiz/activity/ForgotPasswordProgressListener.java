/*
 * Passes WebView load progress on to ForgotPasswordWebActivity's window progress bar.
 */
package com.belvolor.quiz.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the window's progress bar.
 */
class ForgotPasswordProgressListener extends WebChromeClient {
    final ForgotPasswordWebActivity activity;

    ForgotPasswordProgressListener(ForgotPasswordWebActivity activity) {
        this.activity = activity;
    }

    /**
     * WebChromeClient reports progress from 0 to 100, so multiplying by 100 maps 45 to 4500 and
     * 100 to 10000, which is full.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The window's progress runs from 0 to 10000.
        activity.setProgress(progress * 100);
    }
}
