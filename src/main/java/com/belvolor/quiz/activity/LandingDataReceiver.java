/*
 * Broadcast receiver for LandingActivity. On an OK result it rereads the stored user profile,
 * writes the name, score and counts into the drawer views, loads the avatar and cover with
 * Picasso, and finally calls syncProfile.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * Hears UserProfileService once the profile is stored, fills the drawer's header and the cover
 * from it, and registers the device for push messages.
 */
class LandingDataReceiver extends BroadcastReceiver {
    final LandingActivity activity;

    LandingDataReceiver(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing resultCode reads as 0, which is not RESULT_OK, so nothing is updated.
        if (intent.getIntExtra("resultCode", 0) != Activity.RESULT_OK) {
            return;
        }
        activity.userProfile = QuizDatabase.getInstance(activity.getApplicationContext()).getUserProfile();
        // If no profile is stored yet, the views and syncProfile are skipped.
        if (activity.userProfile == null) {
            return;
        }
        activity.fullNameTextView.setText(activity.userProfile.userFullName);
        activity.rankTextView.setText("Score: " + activity.userProfile.userScore);
        activity.topicsNumberTextView.setText(String.valueOf(activity.userProfile.numTopics));
        activity.followingNumberTextView.setText(String.valueOf(activity.userProfile.numFollowing));
        activity.followersNumberTextView.setText(String.valueOf(activity.userProfile.numFollowers));
        // Only the text before the first "?" is loaded, which drops any query string: "a.jpg?s=1"
        // loads "a.jpg". The avatar is cropped by CircleTransform, and each image shows its
        // placeholder until loading ends.
        Picasso.with(activity.getApplicationContext()).load(activity.userProfile.userAvatar.split("\\?")[0])
                .placeholder(R.drawable.avatar_placeholder).transform(new CircleTransform()).into(activity.avatarImageView);
        Picasso.with(activity.getApplicationContext()).load(activity.userProfile.userCover.split("\\?")[0])
                .placeholder(R.drawable.user_cover_placeholder).into(activity.landingCoverImageView);
        // syncProfile runs last, after the profile has been read and shown.
        activity.syncProfile();
    }
}
