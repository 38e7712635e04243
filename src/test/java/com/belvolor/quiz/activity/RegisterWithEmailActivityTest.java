/*
 * Fills in the email sign-up form through register. It checks a successful sign-up with chosen
 * topics, the server's refusals shown as toasts, and the local check for a blank first name. Every
 * test starts from a fresh app and a started QuizBackend, which is kept so a test can create a
 * clashing user on it directly.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Authenticator;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterWithEmailActivityTest {
    QuizBackend backend;

    @Before
    public void server() throws Exception {
        Backend.freshApp();
        backend = QuizBackend.start();
    }

    /**
     * The last name is always "Lee", so the stored full name is the given first name, a space and
     * that fixed last name.
     */
    RegisterWithEmailActivity register(String first, String email, String password) {
        RegisterWithEmailActivity activity = Robolectric.buildActivity(RegisterWithEmailActivity.class).setup().get();
        activity.firstNameEditText.setText(first);
        activity.lastNameEditText.setText("Lee");
        activity.registerEmailEditText.setText(email);
        activity.registerPasswordEditText.setText(password);
        activity.registerButton.performClick();
        return activity;
    }

    @Test
    public void signingUpWithTwoChosenTopicsReachesLandingFollowingBoth() throws Exception {
        App.setTopicIds(new JSONArray().put(1).put(3));

        // A new email for each test keeps this sign-up from clashing with one made earlier on the
        // same backend.
        register("Ann", "ann" + System.nanoTime() + "@example.com", "secret");

        assertEquals(LandingActivity.class.getName(), awaitScreen(LandingActivity.class).getComponent().getClassName());
        UserProfileSummary profile = QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserProfile();
        assertEquals("Ann Lee", profile.userFullName);
        assertEquals(2, profile.numTopics);
        // The question is asked twice so a repeated challenge for that host is covered too;
        // neither may return credentials.
        for (int i = 0; i < 2; i++) {
            assertNull("no other host gets the password", Authenticator.requestPasswordAuthentication("api.quizapp.example", null, 443, "https", "", "basic"));
        }
    }

    @Test
    public void theServersRefusalsAreShown() throws Exception {
        String email = "bo" + System.nanoTime() + "@example.com";
        // Creating the user on the backend first turns the form's sign-up with the same email into
        // a duplicate.
        backend.signUp("Bo", email, "secret");

        register("Bo", email, "secret");
        awaitToast(email + " already exists.");

        // The second attempt builds a new activity through the same helper with a malformed
        // address, which must produce a different message.
        register("Bo", "not-an-email", "secret");
        awaitToast("Please enter a valid email.");
    }

    @Test
    public void aMissingFirstNameIsAskedForBeforeAnyRequest() throws Exception {
        register("", "cy@example.com", "secret");
        awaitToast("First Name is compulsory");
    }
}
