/*
 * Saves each topic from the "topics" array as a TopicSummary through QuizDatabase and reports the
 * outcome to OnBoardTopicListService through the task.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

class TopicListResponseListener implements Response.Listener {
    final OnBoardTopicListTask task;
    TopicListResponseListener(OnBoardTopicListTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(Object response) {

        parseResponse((JSONObject)response);
    }

    public void parseResponse(JSONObject jsonObject) {
        try {
            // A missing "topics" key throws and is logged below. Nothing is saved and the error
            // status is sent.
            task.topics = jsonObject.getJSONArray("topics");
            for (int i = 0; i < task.topics.length(); i++) {
                task.topic = (JSONObject) task.topics.get(i);
                TopicSummary topic = new TopicSummary();
                // Missing fields default to 0 or an empty string through the opt getters.
                topic.id = task.topic.optInt("id");
                topic.name = task.topic.optString("name");
                topic.title = task.topic.optString("title");
                topic.description = task.topic.optString("description");
                // Only "icon" uses getString, so a topic without it throws JSONException. The loop
                // then stops, topics saved before it remain, and the error status is sent.
                topic.icon = task.topic.getString("icon");
                topic.coverImage = task.topic.optString("cover_image");
                topic.totalSubscribed = task.topic.optLong("subscribed_users");
                topic.grayscaleIcon = task.topic.optString("grayscale_icon");
                // Topics are saved one at a time as each is built.
                QuizDatabase.getInstance(task.context).saveTopic(topic);
            }
            // An empty array saves nothing and sends no status at all.
            if (task.topics.length() > 0) {
                task.sendOkStatus();
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
            task.sendErrorStatus();
        }
    }
}
