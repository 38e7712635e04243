/*
 * Exposes the UserOtherProfile table for read-only queries at contentUri, which its cursors also
 * watch for changes.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The UserOtherProfile table.
 */
public class UserOtherProfileProvider extends TableProvider {
    public static final Uri contentUri = uriOf(UserOtherProfileProvider.class);

    public UserOtherProfileProvider() {
        super("UserOtherProfile", contentUri);
    }
}
