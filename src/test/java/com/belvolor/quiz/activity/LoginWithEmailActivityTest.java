/*
 * Exercises the email login form, with a fresh app and one server user per test. logIn fills both
 * fields, clicks the button and returns the activity, so a test can then wait for the landing
 * screen or a toast, or read the activity's own state. A further test checks that the
 * forgot-password link opens the in-app web screen with the reset address.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Authenticator;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginWithEmailActivityTest {
    QuizBackend.User user;

    @Before
    public void aUserOnTheServer() throws Exception {
        Backend.freshApp();
        user = Backend.user("Dee Ray");
    }

    /**
     * Returns right after the click while the result is still pending, so callers must wait with
     * awaitScreen or awaitToast.
     */
    LoginWithEmailActivity logIn(String email, String password) {
        LoginWithEmailActivity activity = Robolectric.buildActivity(LoginWithEmailActivity.class).setup().get();
        activity.emailEditText.setText(email);
        activity.passwordEditText.setText(password);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void theRightPasswordReachesLandingWithTheProfileStored() throws Exception {
        // The test treats "secret" as the password this user was created with.
        logIn(user.email, "secret");

        awaitScreen(LandingActivity.class);
        assertEquals(user.key, App.getKey());
        assertEquals(user.id, QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserProfile().id);
        // The question is asked twice, so a repeated challenge for the same host is covered as
        // well as the first; neither may return credentials.
        for (int i = 0; i < 2; i++) {
            assertNull("no other host gets the password", Authenticator.requestPasswordAuthentication("api.quizapp.example", null, 443, "https", "", "basic"));
        }
    }

    @Test
    public void aWrongPasswordShowsInvalidCredentialsAndStays() throws Exception {
        LoginWithEmailActivity activity = logIn(user.email, "wrong");

        awaitToast("Invalid credentials.");
        assertFalse(activity.isFinishing());
        // A refused login must leave the stored key empty as well as keep the form open.
        assertEquals("", App.getKey());
    }

    @Test
    public void anEmptyFieldIsAskedFor() throws Exception {
        // The email is valid and only the password is blank, so the toast must come from the
        // empty-field check.
        logIn(user.email, "");
        awaitToast("Both fields are compulsory");
    }

    @Test
    public void forgotPasswordOpensTheResetPageInTheAppWithoutACustomTabsBrowser() throws Exception {
        LoginWithEmailActivity activity = Robolectric.buildActivity(LoginWithEmailActivity.class).setup().get();
        activity.forgotPasswordTextView.performClick();

        Intent intent = awaitScreen(ForgotPasswordWebActivity.class);
        assertEquals("https://www.quizhost.example/password/reset/", intent.getStringExtra("extra.url"));
    }
}
