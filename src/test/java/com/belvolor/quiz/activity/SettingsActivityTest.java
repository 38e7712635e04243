/*
 * Robolectric tests of the settings screen, each run against an account set up through Backend
 * before the activity is built. settings() builds the activity and waits until both notification
 * switches show the server's settings. From there each test clicks one row and checks the result.
 * Push off must survive a fresh activity and reach the App flag. Logout must empty the key,
 * profile and topic storage and open the walkthrough as a new task. About must open its screen.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Waits until both switches are checked, which marks the settings as loaded from the server.
     * Without this wait, a click made too early could be overwritten when the loaded values arrive
     * and flip the switch back.
     */
    SettingsActivity settings() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> activity.pushNotificationSwitch.isChecked() && activity.emailNotificationSwitch.isChecked());
        return activity;
    }

    @Test
    public void thePushSwitchTurnedOffStaysOffOnTheServer() throws Exception {
        Backend.signedInWithProfile("Kay Mute");
        SettingsActivity activity = settings();

        // The click goes to the row's layout, not the switch, so the row itself must toggle push
        // notifications.
        activity.findViewById(R.id.pushNotificationsLayout).performClick();
        await(() -> !activity.pushNotificationSwitch.isChecked());

        // A second, separate instance is built so that the off state has to come back from the
        // server rather than from the first activity's views. The email switch stays on, so its
        // turning checked marks the reload as done.
        SettingsActivity reloaded = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> reloaded.emailNotificationSwitch.isChecked());
        assertFalse(reloaded.pushNotificationSwitch.isChecked());
        assertFalse(App.getPushNotificationFlag());
    }

    @Test
    public void logoutClearsTheDataAndShowsTheWalkthrough() throws Exception {
        Backend.signedInWithProfile("Lee Gone");
        Backend.playQuiz(1, 1);
        SettingsActivity activity = settings();

        activity.findViewById(R.id.logoutLayout).performClick();

        Intent intent = awaitScreen(WalkThroughActivity.class);
        // The clear-task flag means Back cannot return to the screens of the signed-out account.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", App.getKey());
        QuizDatabase database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Both reads must give null after logout, so the profile and topic 1, present after the
        // play above, must have been deleted.
        assertNull(database.getUserProfile());
        assertNull(database.getTopic(1));
    }

    @Test
    public void aboutUsOpensTheAboutScreen() throws Exception {
        Backend.signedInWithProfile("May Read");
        settings().findViewById(R.id.aboutUsLayout).performClick();
        awaitScreen(AboutActivity.class);
    }
}
