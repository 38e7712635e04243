/*
 * Checks the signed-in user's own profile screen after a played quiz and a profile refresh. It
 * must list two history rows, show the follower count, and open the topics screen from its topics
 * tile. The test waits for the refresh to reach the database before building the activity, so the
 * screen starts from the refreshed values.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Test
    public void myProfileShowsMyCountsAndMyTestsAndItsTilesOpenTheirLists() throws Exception {
        Backend.signedInWithProfile("Ned Keen");
        Backend.playQuiz(3, 4);
        QuizDatabase database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        queue(new CurrentUserJob(RuntimeEnvironment.getApplication(), ""));
        // Waits for both refreshed values, a topic count of zero and a score of 120, rather than
        // only for the job to be queued.
        await(() -> database.getUserProfile().numTopics == 0 && database.getUserProfile().userScore == 120);

        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();

        ListView history = activity.myProfileListView;
        await(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2);
        // Row 1 is the second history entry. Passing a null convertView inflates a fresh row,
        // whose topic name label is then read.
        View row = history.getAdapter().getView(1, null, history);
        assertEquals("Geography", ((TextView) row.findViewById(R.id.testHistoryItemTopicNameTextView)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.myProfileFollowersNumberTextView)).getText().toString());
        activity.findViewById(R.id.myProfileTopicsLayout).performClick();
        awaitScreen(MyTopicsActivity.class);
    }
}
