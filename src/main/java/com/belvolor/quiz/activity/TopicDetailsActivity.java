/*
 * Opens a topic's detail screen from an Intent that carries the topic id and the name of the
 * screen it came from. It loads the topic from QuizDatabase, sends a Mixpanel "Visit" event with
 * the user and source screen, and places a TopicDetailsFollowedFragment that receives the same
 * topic id in the frame layout.
 */
package com.belvolor.quiz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.fragment.TopicDetailsFollowedFragment;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsActivity extends TrackedActivity {

    @Bind(R.id.topicDetailsFrameLayout)
    FrameLayout topicDetailsFrameLayout;
    /**
     * Read from the "topicId" extra; if the key is missing, getLong returns 0.
     */
    long topicId;
    TopicSummary topic;
    final String logTag = getClass().getSimpleName();
    /**
     * Taken from the "Screen Source" extra and sent as "Source Screen" in the visit event; null if
     * the caller left it out.
     */
    String sourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        ButterKnife.bind(this);
        // Assumes the Intent has extras at all; a launch with none makes getExtras return null and
        // the next line throws.
        Bundle extras = getIntent().getExtras();
        topicId = extras.getLong("topicId");
        sourceScreen = extras.getString("Screen Source");
        topic = QuizDatabase.getInstance(getApplicationContext()).getTopic(topicId);
        Bundle fragmentBundle = new Bundle();
        // The fragment gets the topic id through its arguments under the same "topicId" key.
        fragmentBundle.putLong("topicId", topicId);
        eventProperties = new JSONObject();
        try {
            eventProperties.put("User Id", App.getStoredUserId());
            eventProperties.put("User Name", App.getUsername());
            eventProperties.put("Source Screen", sourceScreen);
            eventProperties.put("Visited Screen", "Topic Details");
        } catch (JSONException e) {
            Log.e(logTag, "mixpanel", e);
        }
        // The visit is only tracked when App has a Mixpanel instance.
        if (App.getMixpanel() != null) App.getMixpanel().track("Visit", eventProperties);
        Fragment topicDetailsFollowedFragment = new TopicDetailsFollowedFragment();
        topicDetailsFollowedFragment.setArguments(fragmentBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction topicDetailsFragmentTransaction = fragmentManager.beginTransaction();
        // A recreated screen keeps its restored fragment.
        if (savedInstanceState == null) {
            topicDetailsFragmentTransaction.add(R.id.topicDetailsFrameLayout, topicDetailsFollowedFragment);
        }
        // Committed in both cases; on a recreated screen the transaction is empty and the new
        // fragment object is discarded.
        topicDetailsFragmentTransaction.commit();
    }

}
