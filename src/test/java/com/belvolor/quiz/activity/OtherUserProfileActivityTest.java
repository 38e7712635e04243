/*
 * Covers the screen that shows another user's profile: their name, the follow state and their rank
 * per topic. It also covers a profile result that arrives while the screen is paused. Following
 * must show up in the follower's list and in the followed user's notifications, and a second tap
 * must undo it. profileOf opens the screen for a user; follow builds on it, and
 * NotificationsActivityTest also uses follow to create a notification. Tests switch the viewer
 * with Backend.signIn, so the user signed in at each step decides whose data each screen loads.
 */
package com.belvolor.quiz.activity;

import static com.belvolor.quiz.Backend.await;
import static com.belvolor.quiz.Backend.user;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvolor.quiz.Backend;
import com.belvolor.quiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.QuizBackend;

@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileActivityTest {

    /**
     * The "source" extra is always "Followers". The wait ends only once the follow layout exists
     * and is visible, which follow needs before it can click it.
     */
    static OtherUserProfileActivity profileOf(QuizBackend.User user) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserProfileActivity.class)
                .putExtra("userId", user.id).putExtra("source", "Followers");
        OtherUserProfileActivity activity = Robolectric.buildActivity(OtherUserProfileActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.userOtherProfileFollowLayout) != null
                && activity.findViewById(R.id.userOtherProfileFollowLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    static String followText(OtherUserProfileActivity activity) {
        return ((TextView) activity.findViewById(R.id.userOtherProfileFollowTextView)).getText().toString();
    }

    /** Follows the user from their profile, as a user does; returns the profile screen. */
    static OtherUserProfileActivity follow(QuizBackend.User user) throws Exception {
        OtherUserProfileActivity activity = profileOf(user);
        activity.findViewById(R.id.userOtherProfileFollowLayout).performClick();
        // The label changing to "UnFollow" is taken as the sign that the follow request has
        // completed.
        await(() -> "UnFollow".equals(followText(activity)));
        return activity;
    }

    @Test
    public void anotherUsersProfileShowsTheirNameAndTheirRankInEachTopic() throws Exception {
        QuizBackend.User ann = Backend.signedInWithProfile("Ann Top");
        // The profile is viewed while a different user is signed in, so the topic rows show the
        // profile owner's play, not the viewer's.
        Backend.playQuiz(2, 3);
        Backend.signIn(user("Bob Low"));

        OtherUserProfileActivity activity = profileOf(ann);

        assertEquals(ann.name, ((TextView) activity.findViewById(R.id.userOtherProfileUserNameTextView)).getText().toString());
        assertEquals("Follow", followText(activity));
        ListView topics = activity.findViewById(R.id.otherUserExistsListView);
        await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2);
        View row = topics.getAdapter().getView(1, null, topics);
        // Row 1 is the second topic row; a fresh row is inflated to read its title, score and rank
        // labels.
        assertEquals("Science", ((TextView) row.findViewById(R.id.otherUserHistoryTopicTitleTextView)).getText().toString());
        assertEquals("Score: 90", ((TextView) row.findViewById(R.id.otherUserHistoryItemScoreTextView)).getText().toString());
        assertEquals("Rank: 1", ((TextView) row.findViewById(R.id.otherUserHistoryItemRankTextView)).getText().toString());
    }

    @Test
    public void aProfileThatArrivesWhilePausedShowsOnResume() throws Exception {
        Backend.signedInWithProfile("Eli Moss");
        QuizBackend.User fay = user("Fay Dale");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserProfileActivity.class)
                .putExtra("userId", fay.id).putExtra("source", "Followers");
        ActivityController<OtherUserProfileActivity> screen = Robolectric.buildActivity(OtherUserProfileActivity.class, intent).setup();
        // Waits until the request exists, so the pause below happens while that request is in
        // flight.
        await(() -> screen.get().profileRequest != null);
        screen.pause();
        // A one-element array lets the anonymous receiver increment a count that the lambda below
        // can read.
        int[] sent = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0]++;
            }
        }, new IntentFilter("com.belvolor.quiz.service.OtherProfileService"));
        // The receiver is registered after the pause, so seeing one broadcast proves the result
        // arrived while the screen was paused.
        await(() -> sent[0] == 1);

        screen.resume();
        // The progress bar hiding after resume shows that the held result was applied at that
        // point.
        await(() -> screen.get().otherUserProfileProgressBar.getVisibility() == View.GONE);
    }

    @Test
    public void followingAUserPutsThemInFollowingAndNotifiesThemAndUnfollowUndoesIt() throws Exception {
        QuizBackend.User dan = Backend.signedInWithProfile("Dan Rook");
        QuizBackend.User cat = user("Cat Pole");

        OtherUserProfileActivity profile = follow(cat);
        cat.avatar = null;

        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class).setup().get();
        await(() -> following.followingListView.getAdapter() != null && following.followingListView.getAdapter().getCount() == 1);
        View row = following.followingListView.getAdapter().getView(0, null, following.followingListView);
        assertEquals(cat.name, ((TextView) row.findViewById(R.id.followingItemUserNameTextView)).getText().toString());
        ImageView picture = row.findViewById(R.id.followingItemProfileImageView);
        // The image is first set to an unrelated colour, so a stale picture would still be visible
        // if the recycled row kept it.
        picture.setImageDrawable(new ColorDrawable(Color.RED));
        following.followingListView.getAdapter().getView(0, row, following.followingListView);
        // Separate drawables from the same resource are different objects but share a constant
        // state, so the states are what get compared.
        assertEquals("a recycled row drops the last user's picture", following.getDrawable(R.drawable.avatar_placeholder).getConstantState(), picture.getDrawable().getConstantState());

        // Signing in as the followed user makes the notifications screen load that user's list.
        Backend.signIn(cat);
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        await(() -> notifications.notificationsListView.getAdapter() != null && notifications.notificationsListView.getAdapter().getCount() == 1);
        row = notifications.notificationsListView.getAdapter().getView(0, null, notifications.notificationsListView);
        assertEquals(dan.name + " started following you",
                ((TextView) row.findViewById(R.id.notificationMessageTextView)).getText().toString());

        Backend.signIn(dan);
        // Reuses the profile screen opened earlier: tapping its layout again as the follower must
        // turn the label back to "Follow".
        profile.findViewById(R.id.userOtherProfileFollowLayout).performClick();
        await(() -> "Follow".equals(followText(profile)));
    }
}
