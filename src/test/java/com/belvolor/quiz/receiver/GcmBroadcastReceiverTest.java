/*
 * Tests of the push-message receiver. push() delivers an intent the way GCM does and runs the main
 * looper. The tests then wait for the NotificationManager to post. A plain message must become one
 * notification with that title, opening NotificationsActivity. A message typed "deleted_messages"
 * must post nothing.
 */
package com.belvolor.quiz.receiver;

import static com.belvolor.quiz.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.activity.NotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications;

    @Before
    public void freshApp() throws Exception {
        Backend.freshApp();
        // Posted notifications are read through this manager's Robolectric shadow.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push as the GCM service does: an ordered broadcast to the app's receiver. */
    void push(Intent message) {
        // The RECEIVE action and the package-name category are what a GCM receiver's intent filter
        // matches; the null permission sets no receiver permission.
        app.sendOrderedBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()), null);
        // Idling the main looper lets the ordered broadcast reach the receiver before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageShowsANotificationThatOpensNotifications() throws Exception {
        push(new Intent().putExtra("message", "Ann started following you"));

        await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ann started following you", shadowOf(notification).getContentTitle().toString());
        // The pending intent's saved intent shows where tapping the notification leads.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void otherMessageTypesPostNothing() throws Exception {
        // The typed push comes first and the plain one second. A final total of one, titled
        // "shown", proves the typed push posted nothing while the receiver stayed active.
        push(new Intent().putExtra("message_type", "deleted_messages").putExtra("message", "gone"));
        push(new Intent().putExtra("message", "shown"));

        await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals("shown", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());
    }
}
