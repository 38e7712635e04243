/*
 * Handles the leaderboard button on TopicDetailsFollowedFragment. It sends a Google Analytics hit
 * and, when Mixpanel is available, a "Click" event carrying the user and the topic's name, id and
 * subscribed value. It then opens TopicLeaderBoardActivity for fragment.topicId with "Topic
 * Details" as the screen source. Nothing is queued and no fragment state changes.
 */
package com.belvolor.quiz.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.belvolor.quiz.activity.TopicLeaderBoardActivity;
import com.belvolor.quiz.application.App;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class TopicLeaderboardClickListener implements View.OnClickListener {
    final TopicDetailsFollowedFragment fragment;

    TopicLeaderboardClickListener(TopicDetailsFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        App.getTracker().send(new HitBuilders.EventBuilder(fragment.logTag + " Topic Leaderboard", "Clicked").build());
        JSONObject properties = new JSONObject();
        // A JSONException is only logged; the event still goes out with the keys put before it.
        try {
            properties.put("View Type", "Button");
            properties.put("Screen", "Topic details");
            properties.put("View Name", "Topic Leaderboard");
            properties.put("User Id", App.getStoredUserId());
            properties.put("User Name", App.getUsername());
            properties.put("Topic Name", fragment.topicInfo.name);
            properties.put("Topic Id", fragment.topicInfo.id);
            properties.put("Topic followed before clicking", fragment.topicInfo.subscribed);
        } catch (JSONException e) {
            Log.e(fragment.logTag, "Mixpanel", e);
        }
        // A null Mixpanel instance skips the event, and the leaderboard still opens.
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", properties);
        }
        Intent intent = new Intent(fragment.getActivity(), TopicLeaderBoardActivity.class);
        intent.putExtra("Screen Source", "Topic Details");
        intent.putExtra("topicId", fragment.topicId);
        fragment.startActivity(intent);
    }
}
