/*
 * Serves read-only queries of the TopicHistory table at contentUri, which its cursors also watch.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The TopicHistory table.
 */
public class TopicHistoryProvider extends TableProvider {
    public static final Uri contentUri = uriOf(TopicHistoryProvider.class);

    public TopicHistoryProvider() {
        super("TopicHistory", contentUri);
    }
}
