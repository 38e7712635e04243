/*
 * Parses the first leaderboard page into RankedUser rows saved through QuizDatabase. It signals
 * TopicLeaderBoardService with "empty" for an empty list and "ok" as entries are saved.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.RankedUser;

import org.json.JSONException;
import org.json.JSONObject;

class TopicLeaderboardResponseListener implements Response.Listener {
    final TopicLeaderboardTask task;
    TopicLeaderboardResponseListener(TopicLeaderboardTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject)response);
    }

    public void parseResponse(JSONObject jsonObject) {
        try {
            // If "objects" is missing, the JSONException is only logged, so the service gets no
            // status.
            task.rankings = jsonObject.getJSONArray("objects");
            if(task.rankings.length() == 0) {
                // After this status the loop below runs zero times.
                task.sendEmptyStatus();
            }
            for(int i = 0; i < task.rankings.length(); i++) {
                RankedUser rankedUser = new RankedUser();
                task.rankingItem = (JSONObject)task.rankings.opt(i);
                // Unlike the page listener, this one does not set id; missing keys fall back to 0
                // or an empty string.
                rankedUser.userName = task.rankingItem.optString("name");
                rankedUser.userId = task.rankingItem.optLong("user_id");
                rankedUser.userRank = task.rankingItem.optLong("rank");
                rankedUser.userIcon = task.rankingItem.optString("avatar");
                rankedUser.following = task.rankingItem.optString("following");
                rankedUser.userScore = task.rankingItem.optLong("score");
                QuizDatabase.getInstance(task.context).saveTopicLeaderBoard(rankedUser);
                task.sendOkStatus();
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
        }
    }
}
