/*
 * Tests the followers list against QuizBackend: one user follows another through
 * OtherUserProfileActivityTest.follow, the test switches back to the followed user with signIn,
 * and the activity's list or blank slate is read once loading settles.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.awaitScreen;
import static com.belvolor.quiz.Backend.user;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {

    FollowersActivity followers() {
        return Robolectric.buildActivity(FollowersActivity.class).setup().get();
    }

    @Test
    public void myFollowersAreListedAndARowOpensTheirProfile() throws Exception {
        QuizBackend.User eli = Backend.signedInWithProfile("Eli Star");
        // The follower is signed in so that follow acts as that user.
        QuizBackend.User fan = Backend.signIn(user("Fan Base"));
        OtherUserProfileActivityTest.follow(eli);
        // Switching back makes the list show the followers of the first user.
        Backend.signIn(eli);

        FollowersActivity activity = followers();

        // The adapter stays null until loading sets it, hence the null check before getCount.
        await(() -> activity.followersListView.getAdapter() != null && activity.followersListView.getAdapter().getCount() == 1);
        View row = activity.followersListView.getAdapter().getView(0, null, activity.followersListView);
        assertEquals(fan.name, ((TextView) row.findViewById(R.id.followersItemUserNameTextView)).getText().toString());
        // performItemClick calls the list's click listener with the row, its position and its id.
        activity.followersListView.performItemClick(row, 0, activity.followersListView.getItemIdAtPosition(0));
        // The extra defaults to 0 here, so a missing userId fails against the follower's id.
        assertEquals(fan.id, awaitScreen(OtherUserProfileActivity.class).getLongExtra("userId", 0));
    }

    @Test
    public void nobodyFollowingSaysSo() throws Exception {
        Backend.signedInWithProfile("Gil Alone");

        FollowersActivity activity = followers();

        await(() -> activity.followersBlankSlateLayout.getVisibility() == View.VISIBLE);
        assertEquals("Nobody is following you at this moment.", activity.followersBlankSlateTextView.getText().toString());
        // With no followers, the blank slate shows its text but hides its button.
        assertEquals(View.GONE, activity.followersBlankSlateButton.getVisibility());
    }
}
