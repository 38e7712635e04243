/*
 * Shows one topic's leaderboard. onCreate empties the local leaderboard table and queues a
 * background job for page 0. TopicLeaderBoardStatusReceiver hears the job's status broadcast and
 * either shows the blank slate or calls setUpAdapter, which starts a CursorLoader over
 * TopicLeaderBoardProvider. Rows then reach the list through the loader callbacks, and later pages
 * are queued as the list nears its end.
 */
package com.belvolor.quiz.activity;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.CursorLoader;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.TopicLeaderBoardAdapter;
import com.belvolor.quiz.api.TopicLeaderboardTask;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.EndlessScrollListener;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.provider.TopicLeaderBoardProvider;
import com.path.android.jobqueue.JobManager;

/**
 * A topic's leaderboard: users ranked by their score in the topic, paged from the server.
 */
public class TopicLeaderBoardActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Read once from the launching intent and sent with every page request.
     */
    long topicId;
    /**
     * Replaced with a new JobManager on each loadLeaderBoard call.
     */
    JobManager requestManager;

    Toolbar topicLeaderBoardToolBar;
    ListView topicLeaderBoardListView;
    ProgressBar topicLeaderBoardProgressBar;
    RelativeLayout topicLeaderBoardBlankSlateLayout;
    TextView topicLeaderBoardBlankSlateTextView;
    Button topicLeaderBoardBlankSlateButton;
    TopicLeaderBoardAdapter adapter;

    /**
     * Registered only between onResume and onPause, so a status broadcast sent while the screen is
     * paused is not received.
     */
    private BroadcastReceiver receiver = new TopicLeaderBoardStatusReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_leader_board);
        // The intent must carry extras; if "topicId" is absent, getLong gives 0 and that id is
        // requested.
        topicId = getIntent().getExtras().getLong("topicId");
        topicLeaderBoardToolBar = (Toolbar) findViewById(R.id.topicLeaderBoardToolBar);
        topicLeaderBoardListView = (ListView) findViewById(R.id.topicLeaderBoardListView);
        topicLeaderBoardProgressBar = (ProgressBar) findViewById(R.id.topicLeaderBoardProgressBar);
        topicLeaderBoardBlankSlateLayout = (RelativeLayout) findViewById(R.id.topicLeaderBoardBlankSlateLayout);
        topicLeaderBoardBlankSlateTextView = (TextView) findViewById(R.id.topicLeaderBoardBlankSlateTextView);
        topicLeaderBoardBlankSlateButton = (Button) findViewById(R.id.topicLeaderBoardBlankSlateButton);

        // SRC_IN replaces the spinner's colour outright, keeping only its shape.
        topicLeaderBoardProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);
        topicLeaderBoardToolBar.setTitle("Leaderboard");
        setSupportActionBar(topicLeaderBoardToolBar);
        topicLeaderBoardToolBar.setNavigationIcon(R.drawable.ic_back_white);
        topicLeaderBoardToolBar.setNavigationOnClickListener(v -> onBackPressed());
        // Retry from the blank slate starts again at page 0, so the progress bar and status
        // handling return.
        topicLeaderBoardBlankSlateButton.setOnClickListener(v -> loadLeaderBoard(0));
        topicLeaderBoardListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                loadLeaderBoard(page);
                return true;
            }
        });

        // The table holds one topic's board at a time.
        QuizDatabase.getInstance(getApplicationContext()).clearTopicLeaderBoard();
        loadLeaderBoard(0);
    }

    /**
     * Page 0 is the first page, which reports its status; later pages only add rows.
     */
    void loadLeaderBoard(int page) {
        // Only page 0 toggles the views, so loading later pages leaves the list on screen without
        // a spinner.
        if (page == 0) {
            topicLeaderBoardBlankSlateLayout.setVisibility(android.view.View.GONE);
            topicLeaderBoardProgressBar.setVisibility(android.view.View.VISIBLE);
        }
        requestManager = new JobManager(getApplicationContext(), new JobManagerProvider().createConfiguration(getApplicationContext()));
        // Page 0 uses the constructor without a page argument; every other page passes its number.
        requestManager.addJobInBackground(page == 0 ? new TopicLeaderboardTask(getApplicationContext(), topicId)
                : new TopicLeaderboardTask(getApplicationContext(), topicId, page));
    }

    /**
     * Called by the status receiver once the list should show; the adapter starts with a null
     * cursor and fills when the loader delivers.
     */
    final void setUpAdapter() {
        adapter = new TopicLeaderBoardAdapter(getApplicationContext(), R.layout.topic_leader_board_item, null,
                new String[]{"user_name"}, new int[]{R.id.topicLeaderBoardItemUserNameTextView}, 0);
        topicLeaderBoardListView.setAdapter(adapter);
        // initLoader reuses a loader that already has id 0, so a second call does not start
        // another query but redelivers the existing data.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only broadcasts with this exact action reach the receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver,
                new IntentFilter("com.belvolor.quiz.service.TopicLeaderBoardService"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The cast sorts ranks as numbers: as text "10" would come before "9", while as integers 9
        // comes first.
        return new CursorLoader(getApplicationContext(), TopicLeaderBoardProvider.contentUri, null, null, null, "CAST(user_rank AS INTEGER)");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader owns the cursor; swapCursor hands the old one back without closing it.
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }
}
