/*
 * Runs the onboarding topic picker. onCreate logs a visit to Mixpanel, binds the views, wires the
 * toolbar and grid listeners, and starts a background job to fetch topics. A local broadcast
 * receiver listens for the topic-list service action only between onResume and onPause.
 * setupTopicGrid attaches a cursor adapter to the grid and starts a loader over TopicProvider,
 * whose cursor is swapped into the adapter as it loads or resets. The Continue button proceeds
 * only when selectedCount is positive; it then stores the chosen ids in App, sends analytics and
 * opens RegisterActivity.
 */
package com.belvolor.quiz.activity;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.OnBoardAdapter;
import com.belvolor.quiz.api.OnBoardTopicListTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.provider.TopicProvider;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

public class OnBoardActivity extends BaseActivity implements LoaderManager.LoaderCallbacks{

    LoaderManager loaderManager;
    /**
     * Rebuilt from selectedTopics on each Continue click that passes the count check.
     */
    JSONArray selectedTopicIds;
    OnBoardAdapter topicAdapter;
    JobManager topicRequest;

    final String className = getClass().getSimpleName();
    /**
     * selectedCount gates Continue while selectedTopics supplies the ids sent, and this class only
     * reads both, so whatever changes the set must keep the count in step with it.
     */
    int selectedCount = 0;
    HashSet selectedTopics = new HashSet();

    @Bind(R.id.onBoardNextButton)
    Button onBoardNextButton;

    @Bind(R.id.onBoardTopicsGridView)
    GridView onBoardTopicsGridView;

    @Bind(R.id.onBoardProgressBar)
    ProgressBar onBoardProgressBar;

    @Bind(R.id.onBoardSelectTextView)
    TextView onBoardSelectTextView;

    @Bind(R.id.onBoardChooseTextView)
    TextView onBoardChooseTextView;

    @Bind(R.id.onBoardBlankSlateLayout)
    RelativeLayout onBoardBlankSlateLayout;

    @Bind(R.id.onBoardBlankSlateTextView)
    TextView onBoardBlankSlateTextView;

    @Bind(R.id.onBoardBlankSlateButton)
    Button onBoardBlankSlateButton;

    @Bind(R.id.onBoardToolBar)
    Toolbar onBoardToolBar;


    @OnClick(R.id.onBoardBlankSlateButton)
    public void onBoardRetry(){
        // Hides both the error panel and the grid so that only the spinner shows while the refetch
        // runs.
        onBoardBlankSlateLayout.setVisibility(View.GONE);
        onBoardTopicsGridView.setVisibility(View.GONE);
        onBoardProgressBar.setVisibility(View.VISIBLE);

        // Refetching data from the API
        fetchTopics();
    }


    private void fetchTopics() {
        onBoardProgressBar.setVisibility(View.VISIBLE);

        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        // A new JobManager is built on every fetch, including each retry, and replaces the
        // reference held in topicRequest.
        topicRequest = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        // addJobInBackground returns at once; nothing in this method waits for the job to finish.
        topicRequest.addJobInBackground(new OnBoardTopicListTask(getApplicationContext()));
    }


    @OnClick(R.id.onBoardNextButton)
    public void finishSubscribing () {
        // With nothing selected the click does nothing at all: no analytics and no navigation.
        if(selectedCount > 0) {

            // Example: a set holding the ids 3 and 7 gives a two-entry array, so the "Topic
            // selected count" sent below is 2.
            selectedTopicIds = new JSONArray(selectedTopics);
            App.setTopicIds(selectedTopicIds);

            // Google Analytics: set analytics data.
            App.getTracker().send(new HitBuilders.EventBuilder(className + " Continue Button", "Clicked").build());


            // Mixpanel: set analytics data.
            // this data will be added to mixpanel.
            userProfile = new JSONObject();
            // A JSONException here is only logged; tracking still runs with whatever keys were
            // added before it.
            try {
                userProfile.put("View Type", "Button");
                userProfile.put("Screen", "On Board");
                userProfile.put("View Name", "Continue");
                userProfile.put("Topic selected count", selectedTopicIds.length());
                userProfile.put("Selected topic ids", selectedTopicIds);
            } catch (JSONException e) {
                Log.e(className, "Mixpanel", e);
            }

            // Mixpanel may be unavailable, so tracking is skipped instead of failing.
            if (App.getMixpanel() != null) {
                App.getMixpanel().track("Visit", userProfile);
            }


            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("Screen Source", "On Board");
            // Request code 20 identifies this launch when a result comes back.
            startActivityForResult(intent, 20);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);
        ButterKnife.bind(this);

        // Stays empty when the intent has no extras, but getString returns null if the extras lack
        // the key.
        String screenToCaptureSource = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            screenToCaptureSource = extras.getString("Screen Source");
        }

        // Mixpanel: set analytics data.
        // this data will be added to mixpanel.
        userProfile = new JSONObject();
        try {
            userProfile.put("Source Screen", screenToCaptureSource);
            userProfile.put("Visited Screen", "On Board");
        } catch (JSONException e) {
            Log.e(className, "mixpanel", e);
        }

        if (App.getMixpanel() != null) {
            App.getMixpanel().track("Visit", userProfile);
        }



                // The button is enabled from the start because finishSubscribing does its own
                // selection check.
                onBoardNextButton.setEnabled(true);

        onBoardToolBar.setNavigationIcon(R.drawable.ic_back_black);
        onBoardToolBar.setNavigationOnClickListener(new OnBoardBackClickListener(this));

        // SRC_IN tints the spinner's drawable with the primary colour while keeping its shape.
        onBoardProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);

        // The fetch starts before onResume registers topicListReceiver, so a broadcast sent before
        // then does not reach it.
        fetchTopics();

        onBoardTopicsGridView.setOnItemClickListener(new OnBoardTopicClickListener(this));

        onBoardTopicsGridView.setOnScrollListener(new OnBoardSelectionCallback(this));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Registered only while resumed; onPause unregisters this same instance, so the two calls
        // must stay paired.
        IntentFilter statusIntentFilter = new IntentFilter("com.belvolor.quiz.service.OnBoardTopicListService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(topicListReceiver, statusIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(topicListReceiver);
    }


    /**
     * Created along with the activity, so one receiver instance serves every register and
     * unregister call.
     */
    private BroadcastReceiver topicListReceiver = new OnBoardStatusReceiver(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    final void setupTopicGrid () {
        // Maps the cursor's title column to the item's title text view; the adapter starts with no
        // cursor until the loader supplies one.
        topicAdapter = new OnBoardAdapter(
                getApplicationContext(),
                R.layout.on_board_grid_item,
                null,
                new String[]{"title"},
                new int[]{R.id.onBoardTopicTitleTextView},
                0
        );

        onBoardTopicsGridView.setAdapter(topicAdapter);

        loaderManager = getLoaderManager();
        // Loader id 0 with this activity as callbacks; initLoader reuses an existing loader with
        // that id instead of creating another.
        loaderManager.initLoader(0, null, this);
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Queries every row and column of TopicProvider.contentUri with no selection or sort
        // order.
        CursorLoader cursorLoader = new CursorLoader(getApplicationContext(), TopicProvider.contentUri, null, null, null, null);
        return cursorLoader;
    }


    public void swapTopicCursor (Loader loader, Cursor data) {
        topicAdapter.swapCursor(data);
    }


    @Override
    public void onLoaderReset(Loader loader) {

        // Drops the adapter's cursor on reset so the grid stops reading a cursor that the loader
        // is releasing.
        topicAdapter.swapCursor(null);
    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {

        // The raw LoaderCallbacks type passes the data as Object, so it is cast to the Cursor that
        // the CursorLoader produces.
        swapTopicCursor(loader, (Cursor) data);
    }

}
