/*
 * Tests of the app's API jobs and their response listeners against the backend. Some tests queue a
 * job and poll through await until its effect shows up: a saved profile with a broadcast,
 * subscription flags read through TopicProvider, or an error toast. Others call a listener's
 * onResponse directly with a hand-built JSONObject to check how partial or missing fields are
 * stored. One test also counts Volley NetworkDispatcher threads to check that two jobs use a
 * single request queue.
 */
package com.belvolor.quiz.api;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.queue;
import static com.belvolor.quiz.Backend.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.NetworkDispatcher;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.provider.TopicProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
    final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void currentUserJobSavesTheSignedInProfileAndStartsTheProfileService() throws Exception {
        QuizBackend.User user = signedIn("Ann Lee");

        List<Intent> broadcasts = new ArrayList<>();
        // The broadcast action is the profile service's class name. Collecting the intents gives
        // await a signal that the job has finished.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.belvolor.quiz.service.UserProfileService"));

        queue(new CurrentUserJob(context, "LandingActivity"));

        await(() -> !broadcasts.isEmpty());
        UserProfileSummary profile = QuizDatabase.getInstance(context).getUserProfile();
        assertEquals(user.id, profile.id);
        assertEquals("Ann Lee", profile.userFullName);
        // The first broadcast must carry RESULT_OK; 0 is the default when the extra is absent, so
        // a missing extra also fails.
        assertEquals(Activity.RESULT_OK, broadcasts.get(0).getIntExtra("resultCode", 0));
    }

    @Test
    public void aSubscribedTopicComesBackFlaggedFromTheTopicList() throws Exception {
        signedIn("Bo Park");
        // The thread count is taken before any job runs. Volley's default request queue starts
        // four network dispatchers, so two jobs sharing one queue add 4 threads, while separate
        // queues would add 8.
        long dispatchers = dispatchers();
        queue(new TopicSubscribeTask(context, new JSONObject().put("topic_ids", new JSONArray().put(2))));
        await(() -> "true".equals(subscribedOf(2)));
        // The local topics are deleted, so the flags checked below must come from the topic list
        // response, not from the row the subscribe task saved.
        QuizDatabase.getInstance(context).deleteTopics();

        queue(new TopicsLoader(context));

        // count(null) counts every stored topic; four is the whole list, so the loader has
        // finished.
        await(() -> count(null) == 4);
        // Only one of the four topics is flagged as subscribed, and it must be topic 2.
        assertEquals(1, count(new String[]{"true"}));
        assertEquals("true", subscribedOf(2));
        assertEquals("false", subscribedOf(1));
        assertEquals("both jobs share one request queue's four dispatchers", dispatchers + 4, dispatchers());
    }

    @Test
    public void aWrongKeyEndsInTheInvalidCredentialsMessage() throws Exception {
        signedIn("Cy Dunn");
        // The stored key no longer matches the account. The backend then answers 401 "Invalid
        // credentials.", which should end up as the toast, with no topics saved.
        App.setKey("wrong");

        queue(new TopicsLoader(context));

        await(() -> "Invalid credentials.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(null));
    }

    @Test
    public void aResponseMissingAnOptionalPartIsStillSavedAndAMissingUserListReportsAnError() throws Exception {
        signedIn("Di Fox");
        // Each history item carries only id and score. The four listeners (first page and later
        // page, for test history and for topic history) must still save them, so each table ends
        // with two rows.
        new TestHistorySuccessListener(new TestHistoryLoader(context)).onResponse(history(1));
        new TestHistoryPageSuccessListener(new TestHistoryLoader(context, 2)).onResponse(history(2));
        new TopicHistoryResponseListener(new TopicHistoryTask(context, 1)).onResponse(history(1));
        new TopicHistoryPageListener(new TopicHistoryTask(context, 1, 2)).onResponse(history(2));
        QuizDatabase database = QuizDatabase.getInstance(context);
        assertEquals(2, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "TestHistory"));
        assertEquals(2, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "TopicHistory"));

        OtherProfileJob job = new OtherProfileJob(context, 5);
        // The first response has an objects list and is saved. The second is an empty object, so
        // it reports an error. Each call starts the service once, so the two started intents come
        // out in order: ok, then error.
        new OtherProfileListener(job).onResponse(new JSONObject().put("objects", new JSONArray().put(new JSONObject().put("user_id", 5).put("name", "Eve Gray"))));
        new OtherProfileListener(job).onResponse(new JSONObject());
        assertEquals("Eve Gray", database.getUserOtherProfile(5).userFullName);
        assertEquals("ok", shadowOf(context).getNextStartedService().getStringExtra("status"));
        assertEquals("error", shadowOf(context).getNextStartedService().getStringExtra("status"));

        // Empty follow and unfollow responses must not fail; afterwards the stored following field
        // for user 5 is the empty string.
        new FollowUserListener(new FollowUserTask(context, 5, null, null, null, null)).onResponse(new JSONObject());
        new UnfollowListener(new UnfollowJob(context, 5, null, null, null, null)).onResponse(new JSONObject());
        assertEquals("", database.getUserOtherProfile(5).following);
    }

    JSONObject history(long id) throws Exception {
        // A minimal history item: only the id and a score, with every other field left out.
        return new JSONObject().put("objects", new JSONArray().put(new JSONObject().put("id", id).put("score", 90)));
    }

    long dispatchers() {
        // Counts every live thread in the JVM that is a NetworkDispatcher, including those from
        // earlier jobs, which is why callers compare a before and an after value.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    int count(String[] subscribed) {
        // A null selection counts all topics. Otherwise the array's one value fills the
        // placeholder; "IS" is used where "=" could also be. try-with-resources closes the cursor
        // once it has been counted.
        try (Cursor cursor = context.getContentResolver().query(TopicProvider.contentUri, null,
                subscribed == null ? null : "subscribed IS ? ", subscribed, null)) {
            return cursor.getCount();
        }
    }

    String subscribedOf(long id) {
        // Gives null while topic id is not stored yet, so await can poll before the row exists
        // without a NullPointerException.
        return QuizDatabase.getInstance(context).getTopic(id) == null ? null : QuizDatabase.getInstance(context).getTopic(id).subscribed;
    }
}
