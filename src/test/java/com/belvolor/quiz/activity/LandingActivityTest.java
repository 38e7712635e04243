/*
 * Tests LandingActivity against QuizBackend with a signed-in user whose profile is stored: topic
 * grids and drawer header, drawer navigation, logout, sharing and push registration. Each test
 * builds the screen with setup and then polls with await, because the grids fill through loaders
 * and the server calls run on background threads. Drawer entries are clicked by position, so the
 * tests fix the menu's order: 0 profile, 1 stays here and closes the drawer, 2 notifications, 3
 * invite, 4 settings, 5 logout.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.widget.GridView;
import android.widget.ListView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.TopicSubscribeTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    LandingActivity landing() {
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    @Test
    public void theTabsShowAllTopicsAndTheFollowedOnesAndTheDrawerHeaderTheProfile() throws Exception {
        QuizBackend.User user = Backend.signedInWithProfile("Eve Moss");
        // Subscribes to topic 3 through the app's own job before the screen opens, then waits
        // until the topic row is stored.
        queue(new TopicSubscribeTask(RuntimeEnvironment.getApplication(), new JSONObject().put("topic_ids", new JSONArray().put(3))));
        await(() -> QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getTopic(3) != null);

        LandingActivity activity = landing();

        GridView allTopics = activity.findViewById(R.id.landingAllTopicsGridView);
        GridView myTopics = activity.findViewById(R.id.landingMyTopicsGridView);
        // Four topics in all and one followed; both counts come from QuizBackend's data.
        await(() -> allTopics.getAdapter() != null && allTopics.getAdapter().getCount() == 4);
        await(() -> myTopics.getAdapter() != null && myTopics.getAdapter().getCount() == 1);
        // getItemId returns the topic id, 3, for the only followed topic.
        assertEquals(3, myTopics.getAdapter().getItemId(0));
        // The count text is set after loading, so it is awaited rather than asserted at once.
        await(() -> "1".equals(activity.topicsNumberTextView.getText().toString()));
        assertEquals(user.name, activity.fullNameTextView.getText().toString());
        // The greeting uses only the first word of the full name.
        assertEquals("Hello Eve", activity.landingHelloUserNameTextView.getText().toString());
    }

    @Test
    public void theDrawerOpensItsScreensAndHomeClosesIt() throws Exception {
        Backend.signedInWithProfile("Fay Hill");
        LandingActivity activity = landing();
        ListView menu = activity.navigationMenuListView;

        activity.landingDrawerLayout.openDrawer(GravityCompat.START);
        // Position 1 closes the drawer and stays on this screen instead of opening another.
        menu.performItemClick(null, 1, 0);
        await(() -> !activity.landingDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Each awaitScreen takes one started intent, so these clicks are checked in the order they
        // are made.
        menu.performItemClick(null, 0, 0);
        awaitScreen(MyProfileActivity.class);
        menu.performItemClick(null, 2, 0);
        awaitScreen(NotificationsActivity.class);
        menu.performItemClick(null, 4, 0);
        awaitScreen(SettingsActivity.class);
        // Besides the menu, the three header layouts each open their own list screen.
        activity.myTopicsLayout.performClick();
        awaitScreen(MyTopicsActivity.class);
        activity.followingLayout.performClick();
        awaitScreen(FollowingActivity.class);
        activity.followersLayout.performClick();
        awaitScreen(FollowersActivity.class);
    }

    @Test
    public void logoutFromTheDrawerClearsTheDataAndShowsTheWalkthrough() throws Exception {
        Backend.signedInWithProfile("Ola Bye");
        LandingActivity activity = landing();

        // Logout must clear the stored profile and the key, then start the walkthrough.
        activity.navigationMenuListView.performItemClick(null, 5, 0);

        awaitScreen(WalkThroughActivity.class);
        assertNull(QuizDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserProfile());
        // After logout the key reads as an empty string, not null.
        assertEquals("", App.getKey());
    }

    @Test
    public void inviteFriendsSharesTheAppsLink() throws Exception {
        Backend.signedInWithProfile("Pia Host");
        landing().navigationMenuListView.performItemClick(null, 3, 0);

        // The share intent is wrapped in a chooser, and its text must end with the expected link.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.belvolor.quiz"));
    }

    @Test
    public void openingLandingRegistersTheDeviceForTheUserOnTheServer() throws Exception {
        QuizBackend.User user = Backend.signedInWithProfile("Quin Push");

        LandingActivity activity = landing();

        // Registration runs in the background, so the wait ends when the server records a device
        // for the user.
        await(() -> !user.devices.isEmpty());
        String id = activity.getRegistrationId(activity);
        // The server stores each device as the package name, a slash and the registration id.
        assertEquals("com.belvolor.quiz/" + id, user.devices.iterator().next());
        assertTrue(id.startsWith(RegisterDeviceTask.SENDER_ID + ":"));
    }

    @Test
    public void aStoredRegistrationIdHoldsOnlyForTheAppVersionThatStoredIt() throws Exception {
        Backend.signedInWithProfile("Ray Keep");
        LandingActivity activity = landing();

        activity.storeRegistrationId(activity, "device-1");
        assertEquals("device-1", activity.getRegistrationId(activity));
        // Writing appVersion 0 into the LandingActivity preferences makes the stored id belong to
        // another version, so getRegistrationId must return an empty string; commit writes
        // synchronously, so the next read sees it.
        activity.getSharedPreferences("LandingActivity", 0).edit().putInt("appVersion", 0).commit();
        assertEquals("", activity.getRegistrationId(activity));
    }
}
