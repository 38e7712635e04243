/*
 * Parses the bulk topics response from TopicsLoader. For each entry of the "objects" array it
 * builds a TopicSummary from the entry and its "user_topic_stats" object, then saves it through
 * QuizDatabase. The array, the current entry and the stats object are kept on the loader's fields
 * as it goes, so afterwards they hold the last values read.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

class TopicsBulkListener implements Response.Listener {

    final TopicsLoader loader;

    TopicsBulkListener(TopicsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        handleTopicPage((JSONObject) response);
    }

    public void handleTopicPage(JSONObject response) {
        if (loader.refreshLayout != null) {
            loader.refreshLayout.setRefreshing(false);
        }
        try {

            // A missing or non-array "objects" key throws JSONException. Nothing is then saved,
            // only a log line follows, and no status goes back to the loader.
            loader.objects = response.getJSONArray("objects");

            for (int i = 0; i < loader.objects.length(); i++) {

                loader.currentObject = (JSONObject) loader.objects.get(i);
                TopicSummary topic = new TopicSummary();
                // The stats object and "icon" are required. If either is missing for one entry,
                // the loop stops there: earlier entries stay saved and later ones are skipped.
                loader.topicStats = loader.currentObject.getJSONObject("user_topic_stats");
                topic.id = loader.currentObject.optInt("id");
                topic.name = loader.currentObject.optString("name");
                topic.title = loader.currentObject.optString("title");
                topic.description = loader.currentObject.optString("description");
                topic.icon = loader.currentObject.getString("icon");
                topic.coverImage = loader.currentObject.optString("cover_image");
                topic.totalSubscribed = loader.currentObject.optLong("subscribed_users");
                topic.subscribed = loader.currentObject.optString("subscribed");
                // Missing stat values become 0 through optLong.
                topic.rank = loader.topicStats.optLong("rank");
                topic.attemptedQuestions = loader.topicStats.optLong("attempted_questions");
                topic.topicScore = loader.topicStats.optLong("topic_score");
                topic.grayscaleIcon = loader.currentObject.optString("grayscale_icon");

                // Each topic is saved as soon as it is built, with one database call per entry.
                QuizDatabase.getInstance(loader.context).saveTopic(topic);
            }

        } catch (JSONException e) {
            Log.e(loader.tag, "onResponse", e);
        }
    }

}
