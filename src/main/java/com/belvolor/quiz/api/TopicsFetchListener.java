package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a topics response into TopicSummary rows. It stores the array and each element on the
 * task it was built with.
 */
class TopicsFetchListener implements Response.Listener {

    final OnBoardTopicListTask task;

    TopicsFetchListener(OnBoardTopicListTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleTopics((JSONObject) response);
    }

    public void handleTopics(JSONObject response) {
        try {

            // A missing or non-array "topics" key throws JSONException, and then nothing is saved.
            // One ok status follows the saved page.
            task.topics = response.getJSONArray("topics");

            // An empty array is only logged. No row is saved and no status is sent.
            if (task.topics.length() < 1) {
                Log.i(task.tag, "listEnd");
            } else {
                for (int i = 0; i < task.topics.length(); i++) {

                    task.topic = (JSONObject) task.topics.get(i);
                    TopicSummary topic = new TopicSummary();
                    topic.id = task.topic.optInt("id");
                    topic.name = task.topic.optString("name");
                    topic.title = task.topic.optString("title");
                    topic.description = task.topic.optString("description");
                    // Unlike the other fields, "icon" is required. A missing value throws, stops
                    // the loop and sends the error status; topics saved before it stay saved.
                    topic.icon = task.topic.getString("icon");
                    topic.coverImage = task.topic.optString("cover_image");
                    topic.totalSubscribed = task.topic.optLong("subscribed_users");

                    QuizDatabase.getInstance(task.context).saveTopic(topic);
                }
                task.sendOkStatus();
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
            task.sendErrorStatus();
        }
    }

}
