/*
 * Stores each topic returned by a subscription request in QuizDatabase as a TopicSummary, then
 * closes the progress dialog and switches the button to the filled-heart icon. Every element of
 * "objects" must carry both a "topic_details" object and a "user_topic_stats" object. The task's
 * shared fields hold the current element during the loop.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONObject;

class TopicSubscribeSuccessListener implements Response.Listener {
    final TopicSubscribeTask task;

    TopicSubscribeSuccessListener(TopicSubscribeTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleSuccess((JSONObject) response);
    }

    public void handleSuccess(JSONObject response) {
        // The response must contain an "objects" array for the loop below.
        task.topics = response.optJSONArray("objects");

        for (int i = 0; i < task.topics.length(); i++) {
            task.topic = (JSONObject) task.topics.opt(i);
            task.topicDetails = task.topic.optJSONObject("topic_details");
            task.userTopicStats = task.topic.optJSONObject("user_topic_stats");

            TopicSummary topic = new TopicSummary();
            topic.id = task.topicDetails.optInt("id");
            topic.name = task.topicDetails.optString("name");
            topic.title = task.topicDetails.optString("title");
            topic.description = task.topicDetails.optString("description");
            topic.icon = task.topicDetails.optString("icon");
            topic.coverImage = task.topicDetails.optString("cover_image");
            topic.totalSubscribed = task.topicDetails.optLong("subscribed_users");

            // "subscribed" sits on the element itself, not under topic_details, and is kept as
            // text.
            topic.subscribed = task.topic.optString("subscribed");

            topic.grayscaleIcon = task.topicDetails.optString("grayscale_icon");
            // Rank and the two counts come from user_topic_stats; any of them that is missing
            // reads as 0.
            topic.rank = task.userTopicStats.optLong("rank");
            topic.attemptedQuestions = task.userTopicStats.optLong("attempted_questions");
            topic.topicScore = task.userTopicStats.optLong("topic_score");

            // Save In Database
            QuizDatabase dbHelper = QuizDatabase.getInstance(task.context);
            dbHelper.saveTopic(topic);
        }
        // The dialog and icon change only after every topic is saved. Both are null-checked
        // because the shorter constructors leave them unset.
        if (task.progressDialog != null) {
            task.progressDialog.cancel();
        }
        if (task.fab != null) {
            task.fab.setImageResource(R.drawable.ic_heart_fill);
        }
    }
}
