/*
 * Hook that BrowserLauncher calls when no Custom Tabs package is available.
 */
package com.belvolor.quiz.browser;

import android.app.Activity;
import android.net.Uri;

public interface CustomTabsFallback {

    void openFallback(Activity activity, Uri url);
}
