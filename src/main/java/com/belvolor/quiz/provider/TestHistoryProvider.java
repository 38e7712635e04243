/*
 * Serves read-only queries of the TestHistory table; its cursors watch the same contentUri.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The TestHistory table.
 */
public class TestHistoryProvider extends TableProvider {
    public static final Uri contentUri = uriOf(TestHistoryProvider.class);

    public TestHistoryProvider() {
        super("TestHistory", contentUri);
    }
}
