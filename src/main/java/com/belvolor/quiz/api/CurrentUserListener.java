/*
 * Turns a successful current-user response into a UserProfileSummary, saves it through
 * QuizDatabase, and then starts the profile service when the job has a target. The parsed
 * "profile" object and the summary are kept on the job's fields.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;

import org.json.JSONException;
import org.json.JSONObject;

class CurrentUserListener implements Response.Listener {

    final CurrentUserJob job;

    CurrentUserListener(CurrentUserJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Object o) {
        // The cast holds because this listener is attached only to the JsonObjectRequest built in
        // CurrentUserJob.
        parseResponse((JSONObject) o);
    }

    public void parseResponse(JSONObject jsonObject) {
        if (job.refreshLayout != null) {
            job.refreshLayout.setRefreshing(false);
        }
        // getJSONObject, getString and getLong throw on any missing or mistyped key. One bad field
        // therefore skips both the database save and the service start, and the exception is only
        // logged.
        try {
            job.profileJson = jsonObject.getJSONObject("profile");

            job.userDetails = new UserProfileSummary();
            job.userDetails.userFullName = job.profileJson.getString("name");
            job.userDetails.id = job.profileJson.getLong("user_id");
            job.userDetails.userAvatar = job.profileJson.getString("avatar");
            job.userDetails.userCover = job.profileJson.getString("cover_image");
            job.userDetails.userScore = job.profileJson.getLong("score");
            job.userDetails.numFollowing = job.profileJson.getLong("num_following");
            job.userDetails.numFollowers = job.profileJson.getLong("num_followers");
            job.userDetails.numTopics = job.profileJson.getLong("num_topics");

            QuizDatabase.getInstance(job.context).saveUserProfile(job.userDetails);

            // This runs after the save and only when target is non-empty.
            if (!job.target.isEmpty()) {
                job.startProfileService();
            }

        } catch (JSONException e) {
            Log.e(job.tag, "UserDetailsJobJsonOnResponse", e);
        }

    }
}
