package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a topics response into TopicSummary rows. It stores the array and each element on the
 * screen it was built with.
 */
class TopicsFetchListener implements Response.Listener {

    final OnBoardTopicListTask screen;

    TopicsFetchListener(OnBoardTopicListTask screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {
        handleTopics((JSONObject) response);
    }

    public void handleTopics(JSONObject response) {
        try {

            // A missing or non-array "topics" key throws JSONException, and then nothing is saved.
            // One ok status follows the saved page.
            screen.topics = response.getJSONArray("topics");

            // An empty array is only logged. No row is saved and no status is sent.
            if (screen.topics.length() < 1) {
                Log.i(screen.tag, "listEnd");
            } else {
                for (int i = 0; i < screen.topics.length(); i++) {

                    screen.topic = (JSONObject) screen.topics.get(i);
                    TopicSummary topic = new TopicSummary();
                    topic.id = screen.topic.optInt("id");
                    topic.name = screen.topic.optString("name");
                    topic.title = screen.topic.optString("title");
                    topic.description = screen.topic.optString("description");
                    // Unlike the other fields, "icon" is required. A missing value throws, stops
                    // the loop and sends the error status; topics saved before it stay saved.
                    topic.icon = screen.topic.getString("icon");
                    topic.coverImage = screen.topic.optString("cover_image");
                    topic.totalSubscribed = screen.topic.optLong("subscribed_users");

                    QuizDatabase.getInstance(screen.context).saveTopic(topic);
                }
                screen.sendOkStatus();
            }
        } catch (JSONException e) {
            Log.e(screen.tag, "onResponse", e);
            screen.sendErrorStatus();
        }
    }

}
