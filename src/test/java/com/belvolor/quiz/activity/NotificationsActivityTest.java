/*
 * Checks the notifications screen's blank slate, both for an empty list and for a failed load, and
 * checks that retry after a failure loads the list. The failure comes from a wrong key stored
 * before the activity starts. Restoring the real key before tapping retry lets the second request
 * succeed.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void noNotificationsSaysSo() throws Exception {
        Backend.signedInWithProfile("Hope Quiet");

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();

        await(() -> activity.notificationBlankSlateLayout.getVisibility() == View.VISIBLE);
        assertEquals("You have no notifications right now.", activity.notificationBlankSlateTextView.getText().toString());
    }

    @Test
    public void aServerErrorOffersRetryWhichLoadsTheList() throws Exception {
        QuizBackend.User ivy = Backend.signedInWithProfile("Ivy Ward");
        // A second user signs in and follows the first, so exactly one notification waits for the
        // first user. Signing back in makes the first user the viewer again.
        Backend.signIn(Backend.user("Jay Fan"));
        OtherUserProfileActivityTest.follow(ivy);
        Backend.signIn(ivy);
        App.setKey("wrong");

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        await(() -> activity.notificationBlankSlateLayout.getVisibility() == View.VISIBLE);
        assertEquals("Oh-Oh! Something went wrong! Tap retry to try again.", activity.notificationBlankSlateTextView.getText().toString());
        // Once the error slate shows, the progress bar must be hidden.
        assertEquals(View.GONE, activity.notificationsProgressBar.getVisibility());

        App.setKey(ivy.key);
        activity.notificationBlankSlateButton.performClick();
        await(() -> activity.notificationsListView.getAdapter() != null && activity.notificationsListView.getAdapter().getCount() == 1);

        Object list = activity.notificationsListView.getAdapter();
        // sendBroadcastSync runs the receiver before returning, so the adapter can be checked
        // right afterwards. Getting the same adapter instance back means the list was updated in
        // place rather than rebuilt.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("com.belvolor.quiz.service.NotificationService").putExtra("status", "ok"));
        assertSame("a later page keeps the list and its position", list, activity.notificationsListView.getAdapter());
    }
}
