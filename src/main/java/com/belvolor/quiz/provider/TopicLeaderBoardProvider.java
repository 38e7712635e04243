/*
 * Exposes the TopicLeaderBoard table for read-only queries at contentUri, which its cursors also
 * watch for changes.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The TopicLeaderBoard table.
 */
public class TopicLeaderBoardProvider extends TableProvider {
    public static final Uri contentUri = uriOf(TopicLeaderBoardProvider.class);

    public TopicLeaderBoardProvider() {
        super("TopicLeaderBoard", contentUri);
    }
}
