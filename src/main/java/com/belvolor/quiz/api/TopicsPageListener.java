/*
 * Parses one page of topics for TopicsLoader. It stops the refresh spinner, reads the page's
 * "objects" array and saves one TopicSummary per entry, combining the entry's own fields with its
 * "user_topic_stats". The array, the current entry and the stats object are written to the
 * loader's fields while parsing.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONObject;

class TopicsPageListener implements Response.Listener {

    final TopicsLoader loader;

    TopicsPageListener(TopicsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        handlePagedTopics((JSONObject) response);
    }

    public void handlePagedTopics(JSONObject response) {

        if (loader.refreshLayout != null) {
            loader.refreshLayout.setRefreshing(false);
        }

        try {

            loader.objects = response.getJSONArray("objects");

            // An empty page is only logged as the end of the list; nothing is saved and no status
            // is sent.
            if (loader.objects.length() < 1) {
                Log.e("topicsList", "listend");
            } else {
                for (int i = 0; i < loader.objects.length(); i++) {

                    loader.currentObject = (JSONObject) loader.objects.get(i);
                    TopicSummary topic = new TopicSummary();
                    // The stats object and "icon" are required for each entry. A missing one
                    // throws, which ends the loop with the earlier entries already saved. Unlike
                    // the bulk listener, this one does not read "grayscale_icon".
                    loader.topicStats = loader.currentObject.getJSONObject("user_topic_stats");
                    topic.id = loader.currentObject.optInt("id");
                    topic.name = loader.currentObject.optString("name");
                    topic.title = loader.currentObject.optString("title");
                    topic.description = loader.currentObject.optString("description");
                    topic.icon = loader.currentObject.getString("icon");
                    topic.coverImage = loader.currentObject.optString("cover_image");
                    topic.totalSubscribed = loader.currentObject.optLong("subscribed_users");
                    topic.subscribed = loader.currentObject.optString("subscribed");
                    topic.rank = loader.topicStats.optLong("rank");
                    topic.attemptedQuestions = loader.topicStats.optLong("attempted_questions");
                    topic.topicScore = loader.topicStats.optLong("topic_score");

                    QuizDatabase.getInstance(loader.context).saveTopic(topic);
                }
            }
        } catch (Exception e) {
            // This catches any Exception, not just JSONException, so an array entry that is not an
            // object is also only logged.
            Log.e(loader.tag, "onResponse", e);
        }
    }
}
