/*
 * Tests of the per-topic leaderboard screen, opened by board() with the topic id as a long extra.
 * With two players whose scores differ in topic 4, the list must show them best first, each with a
 * rank and a score. In topic 3, which nobody has played, the screen must show its blank-slate
 * message instead of rows.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicLeaderBoardActivityTest {

    TopicLeaderBoardActivity board(long topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicLeaderBoardActivity.class).putExtra("topicId", topicId);
        return Robolectric.buildActivity(TopicLeaderBoardActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of a TextView inside one list row; the id must name a TextView, or the cast
     * fails.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void playersAreListedByTheirScoreInTheTopic() throws Exception {
        Backend.signedInWithProfile("Hal Weak");
        Backend.playQuiz(4, 1);
        // Signs in a second user, so the two plays below belong to different accounts.
        Backend.signIn(Backend.user("Ida Strong"));
        // The expected scores, 180 for this play and 30 for the earlier one, work out to 30 points
        // a solved question.
        Backend.playQuiz(4, 6);

        ListView list = board(4).topicLeaderBoardListView;

        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // Digits are stripped before comparing, so a number in the displayed name does not fail
        // the check.
        assertEquals("Ida Strong", text(first, R.id.topicLeaderBoardItemUserNameTextView).replaceAll("\\d", ""));
        // Rank 1 goes to the highest score and the list is sorted from the highest score down, so
        // the 180 player comes first.
        assertEquals("1", text(first, R.id.topicLeaderBoardRankTextView));
        assertEquals("180", text(first, R.id.topicLeaderBoardItemScoreNumberTextView));
        assertEquals("2", text(second, R.id.topicLeaderBoardRankTextView));
        assertEquals("30", text(second, R.id.topicLeaderBoardItemScoreNumberTextView));
    }

    @Test
    public void aTopicNobodyPlayedSaysSo() throws Exception {
        Backend.signedInWithProfile("Jo Nil");

        TopicLeaderBoardActivity activity = board(3);

        // Waiting on the blank-slate layout's visibility rather than the adapter, because with no
        // players there may be no rows to wait for.
        await(() -> activity.topicLeaderBoardBlankSlateLayout.getVisibility() == View.VISIBLE);
        assertEquals("Nobody has played this topic yet.", activity.topicLeaderBoardBlankSlateTextView.getText().toString());
    }
}
