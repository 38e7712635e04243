/*
 * Handles a successful follow response. It closes the task's progress dialog, copies the
 * "follow_user_details" object into a UserProfile saved through QuizDatabase, and then switches
 * the follow views to the followed look. The parsed object is also left on the task's
 * followDetails field.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfile;

import org.json.JSONObject;

class FollowUserListener implements Response.Listener {

    final FollowUserTask task;

    FollowUserListener(FollowUserTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleFollowed((JSONObject) response);
    }

    public void handleFollowed(JSONObject response) {

        UserProfile otherProfile = new UserProfile();

        // The dialog is closed first, so it also goes away when the response has no details and
        // the method returns early.
        if(task.progress != null) {
            task.progress.cancel();
        }

        task.followDetails = response.optJSONObject("follow_user_details");
        if (task.followDetails == null) {
            return;
        }

        // The opt getters never throw: a missing number becomes 0 and a missing string becomes an
        // empty string, so a partial object is still saved.
        otherProfile.id = task.followDetails.optLong("user_id");
        otherProfile.userAvatar = task.followDetails.optString("avatar");
        otherProfile.userCover = task.followDetails.optString("cover_image");
        otherProfile.following = task.followDetails.optString("following");
        otherProfile.userScore = task.followDetails.optLong("leaderboard_score");
        otherProfile.userFullName = task.followDetails.optString("name");
        QuizDatabase.getInstance(task.context).saveUserOtherProfile(otherProfile);

        // All three views must be present. If any is null the profile is still saved, but no view
        // changes.
        if(task.followButton != null && task.followIcon != null && task.followContainer != null) {
            task.followButton.setTextColor(task.context.getResources().getColor(R.color.white));
            task.followButton.setText("UnFollow");
            task.followIcon.setImageResource(R.drawable.ic_person_following);
            task.followContainer.setBackground(task.context.getResources().getDrawable(R.drawable.green_border_fill));
            task.followContainer.setClickable(true);
        }
    }

}
