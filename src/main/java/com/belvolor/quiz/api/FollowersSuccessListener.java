/*
 * Saves each entry of a followers reply's "objects" array as a LeaderboardEntry through
 * QuizDatabase, after hiding the owner's progress bar. It writes the array and the current element
 * into fields of its FollowersLoader owner, so once it returns those fields hold the last reply
 * and the last entry. No status goes to any service, whether the list is empty or not.
 */
package com.belvolor.quiz.api;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.LeaderboardEntry;

import org.json.JSONObject;

class FollowersSuccessListener implements Response.Listener {
	final FollowersLoader owner;

	FollowersSuccessListener(FollowersLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		// The cast holds because the request that carries this listener parses its body into a
		// JSONObject.
		handleFollowers((JSONObject) response);

	}

	public void handleFollowers(JSONObject jsonResponse) {
		Log.e("response", "response");
		if (owner.progressBar != null)
		{
			owner.progressBar.setVisibility(View.GONE);
		}
		owner.followers = jsonResponse.optJSONArray("objects");
		Log.e("arrayLen", ""+ owner.followers.length());
		if (owner.followers.length() < 1)
		{
			Log.e("followers", "listend");
		} 
		else
		{
			// One database save per entry: a reply with 3 objects gives 3 saveFollowers calls, in
			// array order.
			for (int i = 0; i < owner.followers.length(); i++) {
				// Setting the follower info into LeaderboardEntry object
				LeaderboardEntry record = new LeaderboardEntry();
				owner.followerObject= owner.followers.optJSONObject(i);
				// Both id and userId come from "user_id", so the stored row key equals the user
				// id; a user without that key gets 0, and absent strings below become "".
				record.id = owner.followerObject.optLong("user_id");
				record.userId = owner.followerObject.optLong("user_id");
				record.userName = owner.followerObject.optString("full_name");           
				record.icon = owner.followerObject.optString("avatar");
				// The score is read as a number, as the model and the INTEGER column keep it.
				record.leaderBoardScore = owner.followerObject.optLong("leaderboard_score");
				record.following = owner.followerObject.optString("following");           
				record.mquizProfileExists = owner.followerObject.optString("mquiz_profile_exists");

				//Save the LeaderboardEntry in the database
				QuizDatabase.getInstance(owner.context).saveFollowers(record);
			}
		}
	}
}
