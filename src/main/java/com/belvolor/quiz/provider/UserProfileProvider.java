/*
 * Serves read-only queries of the UserProfile table at contentUri, which its cursors also watch.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The UserProfile table.
 */
public class UserProfileProvider extends TableProvider {
    public static final Uri contentUri = uriOf(UserProfileProvider.class);

    public UserProfileProvider() {
        super("UserProfile", contentUri);
    }
}
