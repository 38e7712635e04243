/*
 * Shows a topic the user has not followed yet. Title, cover, circular icon and description come
 * from the QuizDatabase record for the topic id in the host activity's intent, and there are
 * buttons to play, follow or unfollow, and open the leaderboard. Both the follow toggle and the
 * subscribe-before-play path build a body of the form {"topic_ids": [...]} from the shared
 * topicIds set. Each then queues a task on a newly created JobManager. The toggle shows a
 * non-cancelable progress dialog and hands it to its task. Clicks arrive through the companion
 * view binder, so ButterKnife.bind in onCreateView must run first.
 */
package com.belvolor.quiz.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.activity.QuizActivity;
import com.belvolor.quiz.activity.TopicLeaderBoardActivity;
import com.belvolor.quiz.api.TopicSubscribeTask;
import com.belvolor.quiz.api.UnsubscribeTopicsTask;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.TopicSummary;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsUnFollowedFragment extends Fragment {
    final String logTag = getClass().getSimpleName();
    JSONArray topicIdsArray;
    JSONObject topicJson;
    JobManager requestManager;
    TopicSummary topicInfo;
    Long topicId;
    ProgressDialog progressDialog;
    /**
     * Ids added across clicks collect here. Because this fragment only ever adds its own topicId,
     * the set keeps a single entry and the body stays [topicId].
     */
    HashSet topicIds = new HashSet();
    @Bind(R.id.topicDetailUnFollowedToolBar)
    Toolbar topicDetailUnFollowedToolBar;
    @Bind(R.id.topicDetailsUnFollowedImageLayout)
    RelativeLayout topicDetailsUnFollowedImageLayout;
    @Bind(R.id.topicDetailsUnFollowedFab)
    FloatingActionButton topicDetailsUnFollowedFab;
    @Bind(R.id.topicDetailsUnFollowedDescriptionTextView)
    TextView topicDetailsUnFollowedDescriptionTextView;
    @Bind(R.id.topicDetailUnFollowedPlayButton)
    Button topicDetailUnFollowedPlayButton;
    @Bind(R.id.topicDetailsUnFollowedTopicNameTextView)
    TextView topicDetailsUnFollowedTopicNameTextView;
    @Bind(R.id.topicAvatarUnFollowedImageView)
    ImageView topicAvatarUnFollowedImageView;
    @Bind(R.id.topicDetailsUnFollowedFollowersTextView)
    TextView topicDetailsUnFollowedFollowersTextView;
    @Bind(R.id.topicDetailsUnFollowedLeaderBoardButton)
    Button topicDetailsUnFollowedLeaderBoardButton;

    /**
     * The empty public constructor lets the framework recreate the fragment.
     */
    public TopicDetailsUnFollowedFragment() {
    }

    @OnClick({R.id.topicDetailsUnFollowedLeaderBoardButton})
    public void showLeaderBoard() {
        Intent intent = new Intent(getActivity(), TopicLeaderBoardActivity.class);
        // A Long argument picks the Serializable overload of putExtra, since Java prefers a match
        // without unboxing; Bundle.getLong still reads it back as a long.
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @OnClick({R.id.topicDetailUnFollowedPlayButton})
    public void startPlaying() {

        // Subscribe to the topic first if it is not followed yet
        if (topicInfo.subscribed.equalsIgnoreCase("false")) {
            try {
                // This checks the subscribed state loaded in onCreateView; it does not re-read it
                // the way startFollowing does.
                topicIds.add(topicId);
                // JSONArray copies the set's elements. For example, topicId 42 gives the body
                // {"topic_ids":[42]}.
                topicIdsArray = new JSONArray(topicIds);
                topicJson = new JSONObject();
                topicJson.put("topic_ids", topicIdsArray);
                JobManagerProvider jobManagerProvider = new JobManagerProvider();
                requestManager = new JobManager(getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(getActivity().getApplicationContext()));
                // This task is built without the progress dialog, unlike the subscribe call in
                // startFollowing.
                TopicSubscribeTask task = new TopicSubscribeTask(getActivity().getApplicationContext(), topicJson, topicDetailsUnFollowedFab);
                requestManager.addJobInBackground(task);
            } catch (JSONException e) {
                Log.e(logTag, "startPlaying", e);
            }

        }
        Intent intent = new Intent(getActivity(), QuizActivity.class);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @OnClick({R.id.topicDetailsUnFollowedFab})
    public void startFollowing() {
        // Reloaded, so the toggle acts on the stored state rather than the one the screen was built with.
        topicInfo = QuizDatabase.getInstance(getActivity().getApplicationContext()).getTopic(topicId);
        // A subscribed value other than true or false makes the click do nothing.
        if (topicInfo.subscribed.equalsIgnoreCase("false")) {
            progressDialog.setMessage("Subscribing topic...");
            progressDialog.setCancelable(false);
            // The dialog is shown before the job is queued, and the same dialog object is passed
            // to the task below.
            progressDialog.show();
            try {
                topicIds.add(topicId);
                topicIdsArray = new JSONArray(topicIds);
                topicJson = new JSONObject();
                topicJson.put("topic_ids", topicIdsArray);
                JobManagerProvider jobManagerProvider = new JobManagerProvider();
                requestManager = new JobManager(getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(getActivity().getApplicationContext()));
                TopicSubscribeTask task = new TopicSubscribeTask(getActivity().getApplicationContext(), topicJson, topicDetailsUnFollowedFab, progressDialog);
                requestManager.addJobInBackground(task);
            } catch (JSONException e) {
                Log.e(logTag, "startFollowing.unfollowing", e);
            }
        } else if (topicInfo.subscribed.equalsIgnoreCase("true")) {
            progressDialog.setMessage("Subscribing topic...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                topicIds.add(topicId);
                topicIdsArray = new JSONArray(topicIds);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("topic_ids", topicIdsArray);
                JobManagerProvider jobManagerProvider = new JobManagerProvider();
                requestManager = new JobManager(getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(getActivity().getApplicationContext()));
                UnsubscribeTopicsTask task = new UnsubscribeTopicsTask(getActivity().getApplicationContext(), jsonObject, topicDetailsUnFollowedFab, progressDialog);
                requestManager.addJobInBackground(task);
            } catch (JSONException e) {
                Log.e(logTag, "startFollowing.following", e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_detail_unfollowed, container, false);
        ButterKnife.bind(this, rootView);
        // getExtras() is null if the activity had no extras, and this line then throws; a missing
        // topicId key yields 0.
        topicId = getActivity().getIntent().getExtras().getLong("topicId");
        topicInfo = QuizDatabase.getInstance(getActivity().getApplicationContext()).getTopic(topicId);
        topicDetailUnFollowedToolBar.setNavigationIcon(R.drawable.ic_back_white);
        topicDetailUnFollowedToolBar.setNavigationOnClickListener(new TopicUnfollowedBackClickListener(this));
        // Created here, before any click can reach startFollowing, which shows this dialog.
        progressDialog = new ProgressDialog(getActivity());
        topicDetailsUnFollowedTopicNameTextView.setText(topicInfo.title);
        // The cover goes to a Target that holds this fragment rather than straight into a view.
        // Unlike the followed screen, the URLs are used with their query string.
        Picasso.with(getActivity().getApplicationContext()).load(topicInfo.coverImage).placeholder(R.drawable.topic_cover_placeholder).into(new TopicUnfollowedImageCallback(this));
        Picasso.with(getActivity().getApplicationContext()).load(topicInfo.icon).placeholder(R.drawable.topic_icon_placeholder).transform(new CircleTransform()).into(topicAvatarUnFollowedImageView);
        topicDetailsUnFollowedDescriptionTextView.setText(topicInfo.description);
        return rootView;
    }
}
