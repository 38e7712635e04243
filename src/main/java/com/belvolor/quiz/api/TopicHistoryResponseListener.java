/*
 * Parses the first page of topic test history and stores each entry as a TestParticipationRecord
 * through QuizDatabase. Unlike the page listener it has no separate empty-list branch. On a parse
 * failure it only logs, and it sends no status either way.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TestParticipationRecord;

import org.json.JSONException;
import org.json.JSONObject;

class TopicHistoryResponseListener implements Response.Listener {
    final TopicHistoryTask task;
    TopicHistoryResponseListener(TopicHistoryTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(Object o) {
        parseResponse((JSONObject)o);
    }

    public void parseResponse(JSONObject jsonObject) {
        try {
            // A missing "objects" key throws JSONException, which is logged below with nothing
            // saved.
            task.historyItems = jsonObject.getJSONArray("objects");
            // An empty array runs zero times, so nothing is saved or logged.
            for(int i = 0; i < task.historyItems.length(); i++) {
                TestParticipationRecord testParticipationRecord = new TestParticipationRecord();
                task.historyItem = (JSONObject)task.historyItems.opt(i);
                // Numeric fields use optLong, which yields 0 for a missing or non-numeric key;
                // "start" becomes an empty string if absent.
                testParticipationRecord.id = task.historyItem.optLong("id");
                testParticipationRecord.participationId = task.historyItem.optLong("mparticipation_id");
                testParticipationRecord.numAttempted = task.historyItem.optLong("num_attempted");
                testParticipationRecord.numSolved = task.historyItem.optLong("num_solved");
                testParticipationRecord.questionsCount = task.historyItem.optLong("questions_count");
                testParticipationRecord.score = task.historyItem.optLong("score");
                testParticipationRecord.testId = task.historyItem.optLong("test_id");
                testParticipationRecord.userId = task.historyItem.optLong("user_id");
                testParticipationRecord.timeStamp = task.historyItem.optString("start");
                task.topicsArray = task.historyItem.optJSONArray("topics");
                // The null check covers entries without a "topics" array.
                for(int j = 0; task.topicsArray != null && j < task.topicsArray.length(); j++) {
                    // A non-object topic element throws and stops the loop over all remaining
                    // entries; records already saved are kept.
                    task.topicItem = task.topicsArray.getJSONObject(j);
                    testParticipationRecord.topicId = task.topicItem.optLong("id");
                    testParticipationRecord.topicTitle = task.topicItem.optString("title");
                    testParticipationRecord.topicIcon = task.topicItem.optString("icon");
                }
                // Each record is saved as soon as it is built, not in one batch.
                QuizDatabase.getInstance(task.context).saveTopicHistory(testParticipationRecord);
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
        }
    }
}
