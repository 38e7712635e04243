/*
 * Checks the quiz result screen built from a fixed intent: one right and five wrong answers, 20 of
 * 180 points, topic 2. Setup loads the topics and waits for topic 2, so that topic's name is
 * stored before the screen builds the share text. One test checks that play again starts a new
 * quiz in the same topic; the other checks that share offers the score as plain text.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizFinishActivityTest {
    QuizFinishActivity result;

    @Before
    public void aResult() throws Exception {
        Backend.signedInWithProfile("Max Ode");
        queue(new TopicsLoader(RuntimeEnvironment.getApplication()));
        await(() -> QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getTopic(2) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizFinishActivity.class)
                .putExtra("gameDataTotalWrongAnswer", 5).putExtra("gameDataTotalCorrectAnswer", 1)
                .putExtra("gameDataTotalScore", 20).putExtra("topicId", 2L).putExtra("maxPoints", 180);
        result = Robolectric.buildActivity(QuizFinishActivity.class, intent).setup().get();
    }

    @Test
    public void playAgainStartsANewQuizInTheTopic() throws Exception {
        // A score this low gets the play-again message, not the one that QuizActivityTest expects
        // for 120 of 180.
        assertEquals("Play again to improve your coding skills!", result.quizFinishResultTextView.getText().toString());
        result.quizFinishPlayAgainButton.performClick();

        assertEquals(2L, awaitScreen(QuizActivity.class).getLongExtra("topicId", 0));
        // The result screen must be finishing, so the new quiz replaces it instead of stacking on
        // top of it.
        assertTrue(result.isFinishing());
    }

    @Test
    public void shareOffersTheScoreAsText() throws Exception {
        result.quizFinishShareButton.performClick();

        // Share starts a chooser, and the real send intent is read from the chooser's EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text must begin with the score, the maximum and the topic's name, so the test relies
        // on topic 2 being named "Science".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey, I scored 20 out of 180 in Science quiz"));
    }
}
