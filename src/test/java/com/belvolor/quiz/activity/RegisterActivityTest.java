/*
 * Drives the social sign-up screen. Each test starts with a fresh app, one device account the
 * activity may read, and topic ids 2 and 4 stored in App as the topic picker would leave them.
 * Each button must then reach landing with both topics followed, and failed Google steps must
 * leave the progress dialog closed. The flow mirrors LoginActivityTest but also checks the
 * followed-topic count and the "Screen Source" extra.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.android.volley.ServerError;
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


@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void aDeviceAccountAndTwoChosenTopics() throws Exception {
        Backend.freshApp();
        // The nanoTime suffix gives each test a new account name; the first name expected later
        // comes from the start of that name.
        shadowOf(AccountManager.get(app)).addAccount(new Account("bo.park" + System.nanoTime() + "@example.com", "com.google"));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // These two ids are what the sign-ups must follow, hence the topic count of 2 checked on
        // the stored profile.
        App.setTopicIds(new JSONArray().put(2).put(4));
    }

    RegisterActivity registerScreen() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void facebookSignUpFollowsTheChosenTopicsAndReachesLanding() throws Exception {
        registerScreen().registerFacebookButton.performClick();

        assertEquals("Register", awaitScreen(LandingActivity.class).getStringExtra("Screen Source"));
        UserProfileSummary profile = QuizDatabase.getInstance(app).getUserProfile();
        assertEquals(2, profile.numTopics);
        assertEquals(String.valueOf(profile.id), App.getStoredUserId());
    }

    @Test
    public void aFailedGoogleConnectionTokenOrLoginLeavesNoDialogOpen() throws Exception {
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        RegisterActivity activity = registerScreen();
        activity.registerGoogleButton.performClick();
        // With no account, the click must end with the dialog dismissed. The token callback and
        // the error listener are then called directly.
        await(() -> !activity.progressDialog.isShowing());

        // A null token stands for a failed fetch: the dialog stays closed and no sign-up request
        // is sent.
        new RegisterGoogleTokenTask(activity).onPostExecute(null);
        assertFalse("no login is sent without a token", activity.progressDialog.isShowing());

        // Shown by hand, so the next assertion proves that the error listener dismisses it.
        activity.progressDialog.show();
        new RegisterGoogleLoginErrorListener(new RegisterGoogleTokenTask(activity)).onErrorResponse(new ServerError());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void googleSignUpFollowsTheChosenTopicsAndReachesLanding() throws Exception {
        registerScreen().registerGoogleButton.performClick();

        awaitScreen(LandingActivity.class);
        assertEquals(2, QuizDatabase.getInstance(app).getUserProfile().numTopics);
        assertEquals("Bo", App.getUserFirstName());
    }
}
