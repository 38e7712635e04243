/*
 * Serves read-only queries of the Followers table at CONTENT_URI, which is built from this class's
 * own name.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The Followers table. QuizDatabase announces its changes on FollowingProvider's URI.
 */
public class FollowersProvider extends TableProvider {
    public static final Uri CONTENT_URI = uriOf(FollowersProvider.class);

    public FollowersProvider() {
        super("Followers", FollowingProvider.contentUri);
    }
}
