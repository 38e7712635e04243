/*
 * Checks the About screen's menu and toolbar: each test builds the activity after freshApp, calls
 * onOptionsItemSelected with a RoboMenuItem carrying a menu id, and reads the intent the screen
 * started from Robolectric's record of started activities.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    AboutActivity about;

    @Before
    public void aboutScreen() throws Exception {
        // freshApp runs before the activity is built, so the screen binds to a reset app.
        Backend.freshApp();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void privacyAndTermsOpenInTheAppWithoutACustomTabsBrowser() throws Exception {
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
        // awaitScreen fails unless ForgotPasswordWebActivity is the next screen; the page address
        // travels in the extra.url string extra.
        assertEquals("https://www.quizapp.example/privacy/", awaitScreen(ForgotPasswordWebActivity.class).getStringExtra("extra.url"));
        // The first intent was taken by awaitScreen, so this wait sees only the terms screen.
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_terms));
        assertEquals("https://www.quizapp.example/terms-of-service/", awaitScreen(ForgotPasswordWebActivity.class).getStringExtra("extra.url"));
    }

    @Test
    public void contactUsWritesAnEmailAndShareInvitesFriends() throws Exception {
        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact_us));
        // There is no await, so the email intent must be recorded by the time
        // onOptionsItemSelected returns.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // getSchemeSpecificPart drops the mailto scheme, leaving only the address.
        assertEquals("contact@quizapp.example", email.getData().getSchemeSpecificPart());

        about.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_app));
        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void theToolbarsBackLeaves() {
        // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
        // reaches it without knowing its id.
        for (int i = 0; i < about.aboutToolbar.getChildCount(); i++) {
            if (about.aboutToolbar.getChildAt(i) instanceof ImageButton) {
                about.aboutToolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(true, about.isFinishing());
    }
}
