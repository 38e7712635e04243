/*
 * Parses a profile lookup response. For each object in "objects" it builds and saves a
 * UserProfile, and it writes one topic history row per entry in "topic_stats". Every field read
 * uses an opt* getter, so missing fields fall back to 0 or "" instead of throwing. It signals the
 * job with notifyFailure when "objects" is absent, and with notifySuccess after each saved user.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicEntry;
import com.belvolor.quiz.model.UserProfile;

import org.json.JSONObject;

class OtherProfileListener implements Response.Listener {

    final OtherProfileJob job;

    OtherProfileListener(OtherProfileJob job) {
        this.job = job;
    }

    @Override
    public void onResponse(Object o) {
        parseResponse((JSONObject) o);
    }

    public void parseResponse(JSONObject jsonObject) {
        job.userArray = jsonObject.optJSONArray("objects");
        // A missing or non-array "objects" key is the only failure this listener reports. An empty
        // array saves nothing and sends no intent at all.
        if (job.userArray == null) {
            job.notifyFailure();
            return;
        }

        for (int i = 0; i < job.userArray.length(); i++) {

            job.currentUserJson = job.userArray.optJSONObject(i);

            UserProfile userProfile = new UserProfile();
            // One TopicEntry is reused for all of this user's topics. Its topic fields are
            // overwritten before each save, and userId is set once per user.
            TopicEntry topicEntry = new TopicEntry();

            userProfile.id = job.currentUserJson.optLong("user_id");
            userProfile.userScore = job.currentUserJson.optLong("score");
            userProfile.userAvatar = job.currentUserJson.optString("avatar");
            userProfile.userCover = job.currentUserJson.optString("cover_image");
            userProfile.userFullName = job.currentUserJson.optString("name");

            userProfile.numTopics = job.currentUserJson.optLong("num_topics");
            userProfile.numFollowers = job.currentUserJson.optLong("num_followers");
            userProfile.numFollowing = job.currentUserJson.optLong("num_following");
            userProfile.following = job.currentUserJson.optString("following");

            userProfile.mquizProfileExists = job.currentUserJson.optString("mquiz_profile_exists");

            topicEntry.userId = job.currentUserJson.optLong("user_id");

            job.topicStatsArray = job.currentUserJson.optJSONArray("topic_stats");

            // An empty or missing "topic_stats" saves no topic rows, but the profile is still saved below.
            if (job.topicStatsArray != null && job.topicStatsArray.length() > 0) {

                for (int j = 0; j < job.topicStatsArray.length(); j++) {

                    // The id is the position within topic_stats. For a user with three topics the
                    // rows get ids 0, 1 and 2, and numbering restarts at 0 for the next user.
                    topicEntry.id = j;
                    topicEntry.topicTitle = job.topicStatsArray.optJSONObject(j).optString("topic_title");
                    topicEntry.topicIcon = job.topicStatsArray.optJSONObject(j).optString("topic_icon");
                    topicEntry.topicScore = job.topicStatsArray.optJSONObject(j).optLong("topic_score");
                    topicEntry.topicRank = job.topicStatsArray.optJSONObject(j).optLong("rank");

                    QuizDatabase.getInstance(job.context).saveOtherUserHistory(topicEntry);

                }

            }

            QuizDatabase.getInstance(job.context).saveUserOtherProfile(userProfile);

            // Sent once per user, after that user's topic rows and profile are stored.
            job.notifySuccess();
        }

    }

}
