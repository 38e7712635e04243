/*
 * Picks the package that should host a Custom Tab. It asks PackageManager which apps view web
 * links, then which of those also offer the Custom Tabs service.
 */
package com.belvolor.quiz.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds a browser that can show Custom Tabs.
 */
public class CustomTabsHelper {
    /**
     * The action a browser's service must declare to support Custom Tabs.
     */
    static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /**
     * The package of the default browser when it serves Custom Tabs, else of the first browser
     * that does, or null when none does.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The URL is never opened; it only gives the query an http link that browsers claim.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultBrowser = packageManager.resolveActivity(view, 0);
        List<ResolveInfo> browsers = packageManager.queryIntentActivities(view, 0);
        if (defaultBrowser != null && defaultBrowser.activityInfo != null) {
            // Index 0 makes the default browser the first one tried; if it appears again later,
            // that entry only repeats the same check.
            browsers.add(0, defaultBrowser);
        }
        for (ResolveInfo browser : browsers) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser.activityInfo.packageName);
            if (packageManager.resolveService(service, 0) != null) {
                return browser.activityInfo.packageName;
            }
        }
        // Null means no installed browser offers the service.
        return null;
    }
}
