/*
 * Serves read-only queries of the Topic table; cursors watch the same contentUri.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The Topic table.
 */
public class TopicProvider extends TableProvider {
    public static final Uri contentUri = uriOf(TopicProvider.class);

    public TopicProvider() {
        super("Topic", contentUri);
    }
}
