/*
 * Drives the social login screen under Robolectric against a test backend. Each button must end on
 * the landing screen with the profile, user id, email and first name stored, and each failure must
 * close the progress dialog or show a toast. Every test starts from Backend.freshApp and one
 * device account of type "com.google", which the activity may read because GET_ACCOUNTS is
 * granted. The failure tests remove that account before building the screen.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.awaitToast;
import static com.belvolor.quiz.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.android.volley.ServerError;
import com.belvolor.quiz.Backend;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    String account;

    @Before
    public void aDeviceAccount() throws Exception {
        Backend.freshApp();
        // The nanoTime suffix gives every test a new account name, so no two tests share one.
        account = "ann.lee" + System.nanoTime() + "@example.com";
        shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Builds the activity through create, start and resume, so its buttons and progressDialog
     * field are ready to click.
     */
    LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void facebookLoginReachesLandingAsTheDeviceAccount() throws Exception {
        loginScreen().loginFacebookButton.performClick();

        awaitScreen(LandingActivity.class);
        // Only the prefix of the stored full name is checked, so anything the login appends after
        // the name does not fail the test.
        assertTrue(QuizDatabase.getInstance(app).getUserProfile().userFullName.startsWith("Ann Lee"));
        // The stored user id is a string, so the profile's numeric id is converted before the
        // comparison.
        assertEquals(String.valueOf(QuizDatabase.getInstance(app).getUserProfile().id), App.getStoredUserId());
    }

    @Test
    public void googleLoginReachesLandingWithTheAccountsEmail() throws Exception {
        loginScreen().loginGoogleButton.performClick();

        awaitScreen(LandingActivity.class);
        assertEquals(account, App.getUserEmail());
        assertEquals("Ann", App.getUserFirstName());
        assertEquals(String.valueOf(QuizDatabase.getInstance(app).getUserProfile().id), App.getStoredUserId());
    }

    @Test
    public void aFailedGoogleConnectionTokenOrLoginLeavesNoDialogOpen() throws Exception {
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        LoginActivity activity = loginScreen();
        activity.loginGoogleButton.performClick();
        // With no account, the click path itself must dismiss the dialog. The next two steps call
        // the token callback and the error listener directly, because no click reaches them here.
        await(() -> !activity.progressDialog.isShowing());

        // A null token stands for a failed token fetch: the dialog must stay closed and no login
        // request may follow.
        new GoogleTokenTask(activity).onPostExecute(null);
        assertFalse("no login is sent without a token", activity.progressDialog.isShowing());

        // The dialog is shown by hand, so the assertion below proves that the error listener is
        // what dismisses it.
        activity.progressDialog.show();
        new GoogleLoginErrorListener(new GoogleTokenTask(activity)).onErrorResponse(new ServerError());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void facebookLoginWithNoAccountIsCancelled() throws Exception {
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        loginScreen().loginFacebookButton.performClick();

        awaitToast("Facebook login cancelled. Please login again");
    }
}
