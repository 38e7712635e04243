/*
 * Handles the play button on TopicDetailsFollowedFragment: it sends analytics hits, subscribes to
 * the topic when the in-memory subscribed string is "false", and then starts QuizActivity for
 * fragment.topicId. Unlike TopicFollowClickListener, it does not reload the topic from
 * QuizDatabase and shows no progress dialog. It also passes no dialog to TopicSubscribeTask, so
 * the quiz opens without waiting for the subscribe job.
 */
package com.belvolor.quiz.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.activity.QuizActivity;
import com.belvolor.quiz.api.TopicSubscribeTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class TopicFollowedPlayClickListener implements View.OnClickListener {
    final TopicDetailsFollowedFragment fragment;

    TopicFollowedPlayClickListener(TopicDetailsFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        App.getTracker().send(new HitBuilders.EventBuilder(fragment.logTag + " Play Button", "Clicked").build());
        JSONObject properties = new JSONObject();
        try {
            properties.put("View Type", "Button");
            properties.put("Screen", "Topic details");
            properties.put("View Name", "Play Button");
            properties.put("User Id", App.getStoredUserId());
            properties.put("User Name", App.getUsername());
            properties.put("Topic Name", fragment.topicInfo.name);
            properties.put("Topic Id", fragment.topicInfo.id);
            // Recorded before any subscribe is queued, so the event shows the state as the screen
            // last held it.
            properties.put("Topic following before playing", fragment.topicInfo.subscribed);
        } catch (JSONException e) {
            Log.e(fragment.logTag, "Mixpanel", e);
        }
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", properties);
        }
        // Playing a topic that is not followed yet subscribes to it
        if (fragment.topicInfo.subscribed.equalsIgnoreCase("false")) {
            try {
                fragment.topicIdSet.add(fragment.topicId);
                fragment.topicIds = new JSONArray(fragment.topicIdSet);
                JSONObject params = new JSONObject();
                params.put("topic_ids", fragment.topicIds);
                final JobManagerProvider jobManagerProvider = new JobManagerProvider();
                fragment.requestManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
                // The request carries every id in topicIdSet as {"topic_ids": [...]}, and only
                // followFab is handed to the job.
                fragment.requestManager.addJobInBackground(new TopicSubscribeTask(fragment.getActivity().getApplicationContext(), params, fragment.followFab));
            } catch (JSONException e) {
                Log.e(fragment.logTag, "handleHeader.topicDetailHeaderPlayButton", e);
            }
        }
        // Reached on every path, even when building the subscribe payload threw. The quiz receives
        // the topic through the "topicId" extra and the entry point through "Screen Source".
        Intent intent = new Intent(fragment.getActivity(), QuizActivity.class);
        intent.putExtra("Screen Source", "Topic Details");
        intent.putExtra("topicId", fragment.topicId);
        fragment.startActivity(intent);
    }
}
