/*
 * Saves each user of a first-page following reply as a LeaderboardRecord through QuizDatabase,
 * then reports to FollowingService through its FollowingTask owner. It uses owner.users and
 * owner.currentUser as working state, so afterwards they hold the last reply and the last user.
 */
package com.belvolor.quiz.api;

import android.view.View;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.LeaderboardRecord;

import org.json.JSONObject;

class FollowingFirstPageListener implements Response.Listener {
	final FollowingTask owner;

	FollowingFirstPageListener(FollowingTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleFirstPage((JSONObject) response);

	}

	public void handleFirstPage(JSONObject jsonResponse) {
		if (owner.progressBar != null)
		{
			owner.progressBar.setVisibility(View.GONE);
		}
		owner.users = jsonResponse.optJSONArray("objects");
		// A reply with 3 users makes 3 saveFollowing calls, then the single notifyOk below.
		for (int i = 0; i < owner.users.length(); i++) {
			LeaderboardRecord record = new LeaderboardRecord();
			owner.currentUser = owner.users.optJSONObject(i);
			// id and userId both take "user_id", so the row key is the user id; an absent id reads
			// as 0 and absent strings as "".
			record.id = owner.currentUser.optLong("user_id");
			record.userId = owner.currentUser.optLong("user_id");
			record.userName = owner.currentUser.optString("full_name");           
			record.icon = owner.currentUser.optString("avatar");
			record.leaderBoardScore = owner.currentUser.optLong("leaderboard_score");
			record.following = owner.currentUser.optString("following");
			record.mquizProfileExists = owner.currentUser.optString("mquiz_profile_exists");

			QuizDatabase.getInstance(owner.context).saveFollowing(record);
		}
		// An empty list sends "empty"; any other sends one "ok" once all are saved.
		if (owner.users.length() == 0)
		{
			owner.notifyEmpty();
		}
		else
		{
			owner.notifyOk();
		}
	}
}
