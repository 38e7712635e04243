/*
 * Applies a successful unfollow reply. It closes the progress dialog, saves the unfollowed user's
 * updated details from "unfollow_user_details", and restores the follow button to its "Follow"
 * look. Without that object it stops after closing the dialog, so nothing is saved and the views
 * stay unchanged.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfile;

import org.json.JSONObject;

class UnfollowListener implements Response.Listener {

    final UnfollowJob job;

    UnfollowListener(UnfollowJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((JSONObject) o);
    }

    public void parseResponse(JSONObject jsonObject) {

        UserProfile userProfile = new UserProfile();

        if (job.progressDialog != null) {
            job.progressDialog.cancel();
        }

        job.unfollowUserJson = jsonObject.optJSONObject("unfollow_user_details");
        if (job.unfollowUserJson == null) {
            return;
        }

        userProfile.id = job.unfollowUserJson.optLong("user_id");
        userProfile.userAvatar = job.unfollowUserJson.optString("avatar");
        userProfile.userCover = job.unfollowUserJson.optString("cover_image");
        userProfile.following = job.unfollowUserJson.optString("following");
        // Here the score comes from "leaderboard_score", while the profile lookup reads "score".
        userProfile.userScore = job.unfollowUserJson.optLong("leaderboard_score");
        userProfile.userFullName = job.unfollowUserJson.optString("name");

        QuizDatabase.getInstance(job.context).saveUserOtherProfile(userProfile);

        if (job.followButton != null && job.followIcon != null && job.container != null) {

            job.followButton.setTextColor(job.context.getResources().getColor(R.color.hapo_greenish_blue));
            job.followButton.setText("Follow");
            job.followIcon.setImageResource(R.drawable.ic_add_person_green);
            job.container.setBackground(job.context.getResources().getDrawable(R.drawable.green_border));
            // Making the container clickable again lets the user follow once more.
            job.container.setClickable(true);

        }

    }

}
