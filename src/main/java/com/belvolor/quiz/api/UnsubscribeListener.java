/*
 * Handles a successful unsubscribe response. For each entry of "objects" it merges the entry's
 * "topic_details" and "user_topic_stats" into a TopicSummary and saves it through QuizDatabase. It
 * then closes the progress dialog and switches the favorite button to the border heart icon. The
 * array, the current entry and both sub-objects are stored on the task's fields while the loop
 * runs.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONObject;

class UnsubscribeListener implements Response.Listener {

    final UnsubscribeTopicsTask task;

    UnsubscribeListener(UnsubscribeTopicsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleUnsubscribed((JSONObject) response);
    }

    public void handleUnsubscribed(JSONObject response) {

        task.objects = response.optJSONArray("objects");

        for (int i = 0; i < task.objects.length(); i++) {

            task.item = (JSONObject) task.objects.opt(i);

            // Both sub-objects are read with optJSONObject, and their fields are read with opt
            // getters, so missing values become 0 or an empty string.
            task.topicDetails = task.item.optJSONObject("topic_details");
            task.topicStats = task.item.optJSONObject("user_topic_stats");

            TopicSummary topic = new TopicSummary();
            topic.id = task.topicDetails.optInt("id");
            topic.name = task.topicDetails.optString("name");
            topic.title = task.topicDetails.optString("title");
            topic.description = task.topicDetails.optString("description");
            topic.icon = task.topicDetails.optString("icon");
            topic.coverImage = task.topicDetails.optString("cover_image");
            topic.totalSubscribed = task.topicDetails.optLong("subscribed_users");
            // The subscribed value comes from the entry itself, not from topic_details.
            topic.subscribed = task.item.optString("subscribed");
            topic.grayscaleIcon = task.topicDetails.optString("grayscale_icon");
            topic.rank = task.topicStats.optLong("rank");
            topic.attemptedQuestions = task.topicStats.optLong("attempted_questions");
            topic.topicScore = task.topicStats.optLong("topic_score");
            QuizDatabase.getInstance(task.context).saveTopic(topic);

        }

        // The dialog is closed only after every topic is saved, so it stays up during the database
        // writes.
        if(task.progress != null) {
            task.progress.cancel();
        }


        // Only the icon changes; the button's other state is left alone.
        if(task.favoriteButton != null) {
            task.favoriteButton.setImageResource(R.drawable.ic_heart_border_white);
        }

    }
}
