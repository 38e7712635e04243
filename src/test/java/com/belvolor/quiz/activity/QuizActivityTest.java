/*
 * Plays quizzes in QuizActivity on a Robolectric main looper whose clock the tests move forward
 * with pass. The tests check scoring, the per-question timeout, pause and resume, and retry after
 * a failed load. Setup signs a user in, loads the topics and waits until topic 2 is stored. answer
 * clicks the right option row, or a wrong one, based on the correct index from Backend. dialog
 * fetches the newest alert and asserts its title.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    QuizBackend.User user;

    @Before
    public void topicsStored() throws Exception {
        user = Backend.signedInWithProfile("Lou Park");
        queue(new TopicsLoader(RuntimeEnvironment.getApplication()));
        await(() -> QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getTopic(2) != null);
    }

    static ActivityController<QuizActivity> quiz(long topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("topicId", topicId);
        return Robolectric.buildActivity(QuizActivity.class, intent).setup();
    }

    static void answer(QuizActivity quiz, boolean right) {
        int correct = Backend.correctOption(quiz.currentQuestion);
        View[] rows = {quiz.optionATableRow, quiz.optionBTableRow, quiz.optionCTableRow, quiz.optionDTableRow};
        // A wrong answer is the next option round the four rows. For example, a correct index of 3
        // gives row (3 + 1) % 4 = 0, so the wrong choice never equals the right one.
        rows[right ? correct : (correct + 1) % 4].performClick();
    }

    static void pass(Duration time) {
        // Runs the main-looper tasks due within the given duration, which drives the quiz's timers
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static AlertDialog dialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void aFullQuizScoresTheRightAnswersAndReachesTheResultAndTheLeaderboard() throws Exception {
        QuizActivity quiz = quiz(2).get();
        // The answer is right unless i % 3 == 2, so questions 3 and 6 are answered wrongly. That
        // makes four right and two wrong, matching the extras asserted below, and the asserted 120
        // of 180 works out to 30 points per right answer.
        for (int i = 0; i < 6; i++) {
            int number = i + 1;
            await(() -> quiz.questionActive && quiz.questionNumber == number);
            assertEquals(number + "/6", quiz.questionsRemainingTextView.getText().toString());
            answer(quiz, i % 3 != 2);
            // The 4 seconds give the quiz time to move on before the loop waits for the next
            // question number.
            pass(Duration.ofSeconds(4));
        }

        Intent result = awaitScreen(QuizFinishActivity.class);
        assertEquals(2, result.getIntExtra("gameDataTotalWrongAnswer", -1));
        assertEquals(4, result.getIntExtra("gameDataTotalCorrectAnswer", -1));
        assertEquals(120, result.getIntExtra("gameDataTotalScore", -1));
        assertEquals(180, result.getIntExtra("maxPoints", -1));

        QuizFinishActivity finish = Robolectric.buildActivity(QuizFinishActivity.class, result).setup().get();
        assertEquals("Score: 120/180", finish.quizFinishTotalScoreTextView.getText().toString());
        assertEquals("Awesome! You are one step away to be amazing!", finish.quizFinishResultTextView.getText().toString());
        finish.quizFinishLeaderBoardButton.performClick();
        ListView board = Robolectric.buildActivity(TopicLeaderBoardActivity.class, awaitScreen(TopicLeaderBoardActivity.class))
                .setup().get().topicLeaderBoardListView;
        await(() -> board.getAdapter() != null && board.getAdapter().getCount() == 1);
        View row = board.getAdapter().getView(0, null, board);
        assertEquals("120", ((TextView) row.findViewById(R.id.topicLeaderBoardItemScoreNumberTextView)).getText().toString());
    }

    @Test
    public void aTimedOutQuestionMovesOnUnanswered() throws Exception {
        QuizActivity quiz = quiz(1).get();
        await(() -> quiz.questionActive);

        // 31 seconds with no tap must advance to question 2, with nothing submitted and the time
        // label in the hapo_orange colour.
        pass(Duration.ofSeconds(31));

        assertEquals(2, quiz.questionNumber);
        assertEquals(0, quiz.submissions.length());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.hapo_orange), quiz.quizTimeLeftTextView.getCurrentTextColor());
    }

    @Test
    public void leavingMidQuestionAndResumingContinuesTheSameQuestion() throws Exception {
        ActivityController<QuizActivity> controller = quiz(3);
        QuizActivity quiz = controller.get();
        await(() -> quiz.questionActive);
        pass(Duration.ofSeconds(5));
        Question question = quiz.currentQuestion;

        controller.pause();
        // 60 seconds pass while the quiz is paused; the checks below show that they do not count
        // against the question.
        pass(Duration.ofSeconds(60));
        controller.resume();
        dialog("Quiz Paused").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertSame(question, quiz.currentQuestion);
        assertEquals(1, quiz.questionNumber);
        // Worked through: 5 seconds before the pause plus 20 after it makes 25, and question 1 is
        // still shown. 6 more make 31 and question 2 starts, as in the timeout test, so the timer
        // carried on from where it stopped.
        pass(Duration.ofSeconds(20));
        assertEquals(1, quiz.questionNumber);
        pass(Duration.ofSeconds(6));
        assertEquals(2, quiz.questionNumber);
    }

    @Test
    public void aFailedLoadOffersRetryWhichLoadsTheQuiz() throws Exception {
        // The wrong key makes the quiz request fail so the error dialog appears; the real key is
        // restored before retry is tapped.
        App.setKey("wrong");
        QuizActivity quiz = quiz(4).get();
        await(() -> ShadowAlertDialog.getLatestDialog() != null);

        App.setKey(user.key);
        dialog("Failed to load quiz").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> quiz.questionActive && quiz.questionNumber == 1);
    }
}
