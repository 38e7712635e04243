/*
 * Tests of QuizDatabase read back through the app's content providers. Each test starts from an
 * empty app via Backend.freshApp. They show that saving a topic again updates its row and that the
 * subscribed filter selects only followed topics. They also show that deleteTopics and
 * clearFollowers empty their tables, that notifications sort by _id, and that a cursor on
 * followers is told about changes.
 */
package com.belvolor.quiz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;


import com.belvolor.quiz.Backend;
import com.belvolor.quiz.model.NotificationEntry;
import com.belvolor.quiz.model.LeaderboardEntry;
import com.belvolor.quiz.model.TopicSummary;
import com.belvolor.quiz.provider.FollowersProvider;
import com.belvolor.quiz.provider.NotificationProvider;
import com.belvolor.quiz.provider.TopicProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseTest {
    QuizDatabase database;
    ContentResolver resolver;

    @Before
    public void freshDatabase() throws Exception {
        // Resets the app before every test, so all counts below start from zero.
        Backend.freshApp();
        database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void myTopicsReadsOnlySubscribedTopicsAndASaveUpdatesInPlace() {
        saveTopic(1, "History", "true");
        saveTopic(2, "Music", "false");
        saveTopic(3, "Science", "true");
        // Saving id 2 again replaces its row rather than adding a fourth. That is why 3 rows are
        // subscribed ("Music" is now "true") and 3 rows exist in all.
        saveTopic(2, "Music", "true");

        Cursor cursor = resolver.query(TopicProvider.contentUri, null, "subscribed IS ? ", new String[]{"true"}, null);
        assertEquals(3, cursor.getCount());
        assertEquals(3, resolver.query(TopicProvider.contentUri, null, null, null, null).getCount());
        assertEquals("Music", database.getTopic(2).title);

        database.deleteTopics();
        assertEquals(0, resolver.query(TopicProvider.contentUri, null, null, null, null).getCount());
    }

    @Test
    public void notificationsComeNewestFirst() {
        for (long id = 1; id <= 3; id++) {
            NotificationEntry message = new NotificationEntry();
            message.id = id;
            message.message = "message " + id;
            database.saveNotification(message);
        }

        // The order comes only from "_id DESC". With ids 1 to 3 saved in that order, message 3
        // comes first and message 1 last.
        Cursor cursor = resolver.query(NotificationProvider.contentUri, null, null, null, "_id DESC");
        cursor.moveToFirst();
        assertEquals("message 3", cursor.getString(cursor.getColumnIndexOrThrow("message")));
        cursor.moveToLast();
        assertEquals("message 1", cursor.getString(cursor.getColumnIndexOrThrow("message")));
    }

    @Test
    public void aFollowersCursorHearsSavesAndClears() {
        Cursor cursor = resolver.query(FollowersProvider.CONTENT_URI, null, null, null, null);
        final int[] changes = {0};
        // The observer's handler is on the main looper, so its onChange calls only run once that
        // looper is idled.
        cursor.registerContentObserver(new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });

        LeaderboardEntry entry = new LeaderboardEntry();
        entry.id = 5;
        entry.userName = "Ann";
        database.saveFollowers(entry);
        // Runs the pending onChange calls; without it, changes[0] would still be 0.
        ShadowLooper.idleMainLooper();
        // Only "more than zero" is checked, since one save may send more than one notification.
        assertTrue(changes[0] > 0);
        assertEquals(1, resolver.query(FollowersProvider.CONTENT_URI, null, null, null, null).getCount());

        database.clearFollowers();
        assertEquals(0, resolver.query(FollowersProvider.CONTENT_URI, null, null, null, null).getCount());
    }

    private void saveTopic(long id, String title, String subscribed) {
        TopicSummary topic = new TopicSummary();
        topic.id = id;
        topic.title = title;
        topic.subscribed = subscribed;
        database.saveTopic(topic);
    }
}
