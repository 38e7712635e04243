/*
 * Exposes the OtherUserHistory table for read-only queries at contentUri, which its cursors also
 * watch for changes.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The OtherUserHistory table.
 */
public class OtherUserHistoryProvider extends TableProvider {
    public static final Uri contentUri = uriOf(OtherUserHistoryProvider.class);

    public OtherUserHistoryProvider() {
        super("OtherUserHistory", contentUri);
    }
}
