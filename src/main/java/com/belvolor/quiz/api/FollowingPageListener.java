/*
 * Saves each user of a later following page as a LeaderboardRecord through QuizDatabase, mapping
 * fields as the first-page listener does. It sends no status to FollowingService, for an empty
 * page or a full one.
 */
package com.belvolor.quiz.api;

import android.view.View;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.LeaderboardRecord;

import org.json.JSONObject;

class FollowingPageListener implements Response.Listener {
	final FollowingTask owner;

	FollowingPageListener(FollowingTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handlePage((JSONObject) response);

	}

	public void handlePage(JSONObject jsonResponse) {
		if (owner.progressBar != null)
		{
			owner.progressBar.setVisibility(View.GONE);
		}
		owner.users = jsonResponse.optJSONArray("objects");
		// An empty "objects" array skips the loop, so nothing is saved and nothing is reported.
		for (int i = 0; i < owner.users.length(); i++) {
			LeaderboardRecord record = new LeaderboardRecord();
			owner.currentUser = owner.users.optJSONObject(i);
			// Both ids come from "user_id", making the row key the user id; absent values read as
			// 0 or "".
			record.id = owner.currentUser.optLong("user_id");
			record.userId = owner.currentUser.optLong("user_id");
			record.userName = owner.currentUser.optString("full_name");           
			record.icon = owner.currentUser.optString("avatar");
			record.leaderBoardScore = owner.currentUser.optLong("leaderboard_score");
			record.following = owner.currentUser.optString("following");
			record.mquizProfileExists = owner.currentUser.optString("mquiz_profile_exists");

			QuizDatabase.getInstance(owner.context).saveFollowing(record);
		}
	}

}
