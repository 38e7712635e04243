/*
 * Serves read-only queries of the Notification table at contentUri, which its cursors also watch.
 */
package com.belvolor.quiz.provider;

import android.net.Uri;

/**
 * The Notification table.
 */
public class NotificationProvider extends TableProvider {
    public static final Uri contentUri = uriOf(NotificationProvider.class);

    public NotificationProvider() {
        super("Notification", contentUri);
    }
}
