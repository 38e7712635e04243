/*
 * Opens a URL in a Custom Tabs browser when CustomTabsHelper names a package to use, and otherwise
 * hands the URL to the supplied fallback.
 */
package com.belvolor.quiz.browser;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class BrowserLauncher {

    public static void openUrl(Activity activity, CustomTabsIntent customTabsIntent, Uri url, CustomTabsFallback fallback) {
        String preferredPackage = CustomTabsHelper.getPackageNameToUse(activity);

        // With no package found, nothing opens at all if fallback is null.
        if (preferredPackage == null) {
            //launch webViewFallback
            if (fallback != null) {
                fallback.openFallback(activity, url);
            }
            return;
        }

        // Pins the caller's intent to the chosen package, which changes the passed
        // CustomTabsIntent itself.
        customTabsIntent.intent.setPackage(preferredPackage);
        customTabsIntent.launchUrl(activity, url);
    }
}
