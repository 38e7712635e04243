/*
 * Stores a list of user entries from "objects" as LeaderboardEntry rows through QuizDatabase. It
 * first hides the owner's progress bar, then reports to the owner with an empty or ok status.
 */
package com.belvolor.quiz.api;

import android.view.View;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.LeaderboardEntry;

import org.json.JSONObject;

class UserListResponseListener implements Response.Listener {
    final FollowersLoader owner;
    UserListResponseListener(FollowersLoader owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject)response);
    }

    public void parseResponse(JSONObject jsonObject) {
        // The owner's progress bar may be null, so it is only hidden when present.
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        owner.followers = jsonObject.optJSONArray("objects");
        for (int i = 0; i < owner.followers.length(); i++) {
            LeaderboardEntry leaderboardEntry = new LeaderboardEntry();
            owner.followerObject = owner.followers.optJSONObject(i);
            // Both id and userId take "user_id", so each row is keyed by the user.
            leaderboardEntry.id = owner.followerObject.optLong("user_id");
            leaderboardEntry.userId = owner.followerObject.optLong("user_id");
            leaderboardEntry.userName = owner.followerObject.optString("full_name");
            // Missing keys give an empty string through optString; "following" and
            // "mquiz_profile_exists" are kept as strings.
            leaderboardEntry.icon = owner.followerObject.optString("avatar");
            leaderboardEntry.cover = owner.followerObject.optString("leaderboard_score");
            leaderboardEntry.following = owner.followerObject.optString("following");
            leaderboardEntry.mquizProfileExists = owner.followerObject.optString("mquiz_profile_exists");
            // Each entry is saved inside the loop, before any status is sent.
            QuizDatabase.getInstance(owner.context).saveFollowers(leaderboardEntry);
        }
        // An empty list sends only the empty status; any other sends one ok status once all are
        // saved.
        if(owner.followers.length() == 0) {
            owner.sendEmptyStatus();
        } else {
            owner.sendOkStatus();
        }
    }
}
