/*
 * Follows two topics through TopicSubscribeTask and waits until the database holds the later one.
 * It then opens the followed-topics grid, checks that it shows both topics, and checks that
 * clicking a cell opens that topic's details.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.api.TopicSubscribeTask;
import com.belvolor.quiz.database.QuizDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTopicsActivityTest {

    @Test
    public void myTopicsListsTheFollowedTopicsAndOpensOne() throws Exception {
        Backend.signedInWithProfile("Kit Ames");
        queue(new TopicSubscribeTask(RuntimeEnvironment.getApplication(), new JSONObject().put("topic_ids", new JSONArray().put(1).put(4))));
        // The grid is built only after topic 4 is stored, so it does not start from an empty list.
        await(() -> QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getTopic(4) != null);

        GridView grid = Robolectric.buildActivity(MyTopicsActivity.class).setup().get().myTopicsGridView;

        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The item id at position 1 must come back as the "topicId" extra of the details intent; 0
        // is only the fallback used when the extra is missing.
        grid.performItemClick(null, 1, grid.getItemIdAtPosition(1));
        assertEquals(grid.getItemIdAtPosition(1), awaitScreen(TopicDetailsActivity.class).getLongExtra("topicId", 0));
    }
}
