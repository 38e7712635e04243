/*
 * Tests of the topic details screen, each starting from a signed-in account whose topic list was
 * loaded into QuizDatabase by TopicsLoader. details() opens the screen for a topic id passed as a
 * long extra. The tests drive its follow button, its history list and its leaderboard button, and
 * check that the database or the next screen shows the result. They also check that recreating the
 * screen leaves exactly one details fragment in its frame.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {
    QuizDatabase database;

    /**
     * Waits for topic 4, the last of the four topics the loader stores, so every topic id used
     * below is present before any screen opens.
     */
    @Before
    public void topicsStored() throws Exception {
        Backend.signedInWithProfile("Gus Lind");
        database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        queue(new TopicsLoader(RuntimeEnvironment.getApplication()));
        await(() -> database.getTopic(4) != null);
    }

    TopicDetailsActivity details(long topicId) {
        // The id goes in as a long; 203 uses 2L for the same reason, and 214 reads it back with
        // getLongExtra, which would not find an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("topicId", topicId);
        return Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void followingATopicFromItsDetailsMovesItIntoMyTopicsAndBack() throws Exception {
        TopicDetailsActivity activity = details(2);
        assertEquals("Science", ((TextView) activity.findViewById(R.id.topicDetailsTopicNameTextView)).getText().toString());

        activity.findViewById(R.id.topicDetailsFollowFab).performClick();
        // The subscribed column holds the strings "true" and "false", not booleans, so the checks
        // compare text.
        await(() -> "true".equals(database.getTopic(2).subscribed));
        // One subscriber, because the signed-in account is the only user following topic 2.
        assertEquals(1, database.getTopic(2).totalSubscribed);

        activity.findViewById(R.id.topicDetailsFollowFab).performClick();
        await(() -> "false".equals(database.getTopic(2).subscribed));
    }

    @Test
    public void myHistoryInTheTopicListsMyPlayedQuizzesNewestFirst() throws Exception {
        // Two plays of topic 1. Judging by the expected texts below, the first solves 2 of 5
        // questions and the second scores 150, which at 30 points a solved question is 5 solved.
        Backend.playQuiz(1, 2, 5);
        Backend.playQuiz(1, 5);

        ListView history = details(1).findViewById(R.id.topicDetailsFollowedListView);

        // Three rows for two plays, so position 0 is not a play: position 1 is the newer play and
        // position 2 the older one.
        await(() -> history.getAdapter() != null && history.getAdapter().getCount() == 3);
        TextView newest = history.getAdapter().getView(1, null, history).findViewById(R.id.topicHistoryItemScoreTextView);
        assertEquals("Score 150", newest.getText().toString());
        TextView oldest = history.getAdapter().getView(2, null, history).findViewById(R.id.topicHistoryItemTestDetailsTextView);
        assertEquals("Attempted - 5 Solved - 2", oldest.getText().toString());
    }

    @Test
    public void aRecreatedScreenShowsOneDetailsFragment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("topicId", 2L);
        // recreate() destroys and rebuilds the activity as on a configuration change. If the
        // activity added its fragment again on every create, the frame would hold two fragments.
        TopicDetailsActivity activity = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().recreate().get();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.topicDetailsFrameLayout).count());
    }

    @Test
    public void theLeaderboardButtonOpensTheTopicsBoard() throws Exception {
        details(3).findViewById(R.id.topicDetailsHeaderLeaderBoardButton).performClick();

        // The leaderboard screen must receive the same topic id, 3, that the details screen was
        // opened with.
        assertEquals(3, awaitScreen(TopicLeaderBoardActivity.class).getLongExtra("topicId", 0));
    }
}
