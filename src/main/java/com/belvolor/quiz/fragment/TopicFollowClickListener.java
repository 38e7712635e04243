/*
 * Handles the follow button on TopicDetailsFollowedFragment: it sends a Google Analytics hit and a
 * Mixpanel "Click" event, reloads the topic from QuizDatabase, and uses its subscribed string to
 * queue a subscribe or an unsubscribe job. Both branches show the fragment's non-cancelable
 * progress dialog and add topicId to topicIdSet. They then rebuild topicIds as a JSONArray from
 * that set and pass it as {"topic_ids": [...]} to the job, together with followFab and the dialog.
 * The set and the array are fragment fields, so their contents outlive a single click.
 */
package com.belvolor.quiz.fragment;

import android.util.Log;
import android.view.View;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.TopicSubscribeTask;
import com.belvolor.quiz.api.UnsubscribeTopicsTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

class TopicFollowClickListener implements View.OnClickListener {
    /**
     * Fragment holding the topic, the id collections and requestManager, all of which this
     * listener overwrites.
     */
    final TopicDetailsFollowedFragment fragment;

    TopicFollowClickListener(TopicDetailsFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        App.getTracker().send(new HitBuilders.EventBuilder(fragment.logTag + " Topic Follow/UnFollow Button", "Clicked").build());
        // The analytics event records topicInfo.subscribed as held in memory, before the reload
        // below.
        JSONObject properties = new JSONObject();
        // A JSONException here stops filling the remaining keys, but the event below is still
        // tracked with whatever was put before it.
        try {
            properties.put("View Type", "Button");
            properties.put("Screen", "Topic details");
            properties.put("View Name", "Topic Follow/UnFollow");
            properties.put("User Id", App.getStoredUserId());
            properties.put("User Name", App.getUsername());
            properties.put("Topic Name", fragment.topicInfo.name);
            properties.put("Topic Id", fragment.topicInfo.id);
            properties.put("Topic following before clicking", fragment.topicInfo.subscribed);
        } catch (JSONException e) {
            Log.e(fragment.logTag, "Mixpanel", e);
        }
        // When no Mixpanel instance is available the event is dropped and the click goes on.
        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Click", properties);
        }
        fragment.topicInfo = QuizDatabase.getInstance(fragment.getActivity().getApplicationContext()).getTopic(fragment.topicId);
        // subscribed is a string compared without case. Any value other than "true" or "false"
        // makes the click a no-op apart from the analytics hits.
        if (fragment.topicInfo.subscribed.equalsIgnoreCase("false")) {
            fragment.progressDialog.setMessage("Subscribing topic...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            try {
                // topicIdSet is not cleared here, so ids added on earlier clicks are still in it
                // when topicIds is rebuilt and are sent again.
                fragment.topicIdSet.add(fragment.topicId);
                fragment.topicIds = new JSONArray(fragment.topicIdSet);
                JSONObject params = new JSONObject();
                params.put("topic_ids", fragment.topicIds);
                final JobManagerProvider jobManagerProvider = new JobManagerProvider();
                // Each click builds a new JobManager on the application context and replaces
                // fragment.requestManager.
                fragment.requestManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
                fragment.requestManager.addJobInBackground(new TopicSubscribeTask(fragment.getActivity().getApplicationContext(), params, fragment.followFab, fragment.progressDialog));
            } catch (JSONException e) {
                Log.e(fragment.logTag, "handleHeader.topicDetailsFollowFab.subscribed", e);
            }
        } else if (fragment.topicInfo.subscribed.equalsIgnoreCase("true")) {
            // The unsubscribe branch builds the same topic_ids payload; only the dialog text and
            // the job type differ.
            fragment.progressDialog.setMessage("Unsubscribing topic...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            try {
                fragment.topicIdSet.add(fragment.topicId);
                fragment.topicIds = new JSONArray(fragment.topicIdSet);
                JSONObject params = new JSONObject();
                params.put("topic_ids", fragment.topicIds);
                final JobManagerProvider jobManagerProvider = new JobManagerProvider();
                fragment.requestManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
                fragment.requestManager.addJobInBackground(new UnsubscribeTopicsTask(fragment.getActivity().getApplicationContext(), params, fragment.followFab, fragment.progressDialog));
            } catch (JSONException e) {
                Log.e(fragment.logTag, "handleHeader.topicDetailsFollowFab.unsubscribed", e);
            }
        }
    }
}
