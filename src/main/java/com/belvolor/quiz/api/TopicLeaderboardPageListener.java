/*
 * Saves one later page of a topic leaderboard. Each entry of "objects" becomes a RankedUser stored
 * through QuizDatabase; no status is sent to the service for pages.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.RankedUser;

import org.json.JSONException;
import org.json.JSONObject;

class TopicLeaderboardPageListener implements Response.Listener {
    final TopicLeaderboardTask task;
    TopicLeaderboardPageListener(TopicLeaderboardTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject)response);
    }

    public void parseResponse(JSONObject jsonObject) {
        try {
            // A missing "objects" array throws; the catch logs it and nothing is saved.
            task.rankings = jsonObject.getJSONArray("objects");
            // An empty page marks the end of the leaderboard and is only logged.
            if(task.rankings.length() < 1) {
                Log.i(task.tag, "listEnd");
            }else {
                for (int i = 0; i < task.rankings.length(); i++) {
                    RankedUser rankedUser = new RankedUser();
                    task.rankingItem = (JSONObject) task.rankings.opt(i);
                    // The id is the entry's position within this page, so the third item gets 2.
                    rankedUser.id = i;
                    rankedUser.userName = task.rankingItem.optString("name");
                    rankedUser.userId = task.rankingItem.optLong("user_id");
                    // optLong and optString give 0 and an empty string for missing keys.
                    rankedUser.userRank = task.rankingItem.optLong("rank");
                    rankedUser.userIcon = task.rankingItem.optString("avatar");
                    rankedUser.following = task.rankingItem.optString("following");
                    rankedUser.userScore = task.rankingItem.optLong("score");
                    QuizDatabase.getInstance(task.context).saveTopicLeaderBoard(rankedUser);
                }
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
        }
    }
}
