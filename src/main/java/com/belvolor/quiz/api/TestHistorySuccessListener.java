/*
 * Parses the first page of test history and writes each entry into QuizDatabase as a
 * TestParticipation, using the loader's shared fields as loop variables. There is no special case
 * for an empty list; zero entries simply save nothing. A JSONException from a missing "objects"
 * array or a non-object topic stops the loop and is logged. Rows saved earlier are kept.
 */
package com.belvolor.quiz.api;

import android.util.Log;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.TestParticipation;

import org.json.JSONException;
import org.json.JSONObject;

class TestHistorySuccessListener implements Response.Listener {
    final TestHistoryLoader task;

    TestHistorySuccessListener(TestHistoryLoader task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        handleSuccess((JSONObject) response);
    }

    public void handleSuccess(JSONObject response) {
        try {
            task.objects = response.getJSONArray("objects");
            for (int i = 0; i < task.objects.length(); i++) {
                TestParticipation testHistory = new TestParticipation();
                // The cast assumes each element of "objects" is a JSON object.
                task.currentObject = (JSONObject) task.objects.opt(i);
                // optLong returns 0 for a missing or non-numeric field, so, for example, an entry
                // without "score" is saved with score 0.
                testHistory.id = task.currentObject.optLong("id");
                testHistory.participationId = task.currentObject.optLong("mparticipation_id");
                testHistory.numAttempted = task.currentObject.optLong("num_attempted");
                testHistory.numSolved = task.currentObject.optLong("num_solved");
                testHistory.questionsCount = task.currentObject.optLong("questions_count");
                testHistory.score = task.currentObject.optLong("score");
                testHistory.testId = task.currentObject.optLong("test_id");
                testHistory.userId = task.currentObject.optLong("user_id");
                // The "start" value is kept as raw text and is not parsed as a date.
                testHistory.timeStamp = task.currentObject.optString("start");

                task.topics = task.currentObject.optJSONArray("topics");
                // Each topic overwrites the previous one, so a test with several topics is saved
                // with the last topic's id, title and icon. With an empty or missing array these
                // fields are not set here.
                for (int j = 0; task.topics != null && j < task.topics.length(); j++) {
                    task.topic = task.topics.getJSONObject(j);
                    testHistory.topicId = task.topic.optLong("id");
                    testHistory.topicTitle = task.topic.optString("title");
                    testHistory.topicIcon = task.topic.optString("icon");
                }

                // Each entry is saved before the next one is parsed.
                QuizDatabase dbHelper = QuizDatabase.getInstance(task.context);
                dbHelper.saveTestHistory(testHistory);
            }
        } catch (JSONException e) {
            Log.e(task.tag, "onResponse", e);
        }
    }
}
