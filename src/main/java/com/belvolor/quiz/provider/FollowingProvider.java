/*
 * Serves read-only queries of the Following table; its cursors watch the same contentUri that
 * clients query.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The Following table.
 */
public class FollowingProvider extends TableProvider {
    public static final Uri contentUri = uriOf(FollowingProvider.class);

    public FollowingProvider() {
        super("Following", contentUri);
    }
}
