/*
 * Lists the user's followers from a content provider in a ListView, with a progress bar and a
 * blank-slate panel that has a retry button. A FollowersLoadTask starts on every resume and every
 * retry. A local broadcast receiver is registered only between onResume and onPause. setUpAdapter
 * attaches the cursor adapter and starts loader 0, whose CursorLoader queries
 * FollowersProvider.CONTENT_URI and whose cursors are swapped into the adapter. setUpAdapter must
 * therefore run before any loader callback, since those callbacks use adapter.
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
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.FollowersAdapter;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.provider.FollowersProvider;

/**
 * Followers Activity
 */
public class FollowersActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Profile read from the local QuizDatabase once in onCreate.
     */
    UserProfileSummary preferences;
    JobManager jobManager;
    final String tag = this.getClass().getSimpleName();

    @Bind(R.id.followersToolBar) Toolbar followersToolBar;
    @Bind(R.id.followersListView) ListView followersListView;
    @Bind(R.id.followersListProgressBar) ProgressBar followersListProgressBar;

    @Bind(R.id.followersBlankSlateLayout) RelativeLayout followersBlankSlateLayout;
    @Bind(R.id.followersBlankSlateTextView) TextView followersBlankSlateTextView;
    @Bind(R.id.followersBlankSlateButton) Button followersBlankSlateButton;

    FollowersAdapter adapter;
    LoaderManager loaderManager;

    /**
     * Built with a reference to this activity. It is registered in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver receiver = new FollowersStatusReceiver(this);

    /**
     * Hides both the list and the blank slate and shows only the progress bar before starting a
     * fresh load.
     */
    @OnClick(R.id.followersBlankSlateButton)
    public void followersRetryButton() {
        followersListView.setVisibility(View.GONE);
        followersBlankSlateLayout.setVisibility(View.GONE);
        followersListProgressBar.setVisibility(View.VISIBLE);
        loadFollowers();
    }

    private void loadFollowers() {
        FollowersLoadTask loadTask = new FollowersLoadTask(this);
        loadTask.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts reach the activity only while it
        // is in the foreground.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches local broadcasts whose action is this exact service name.
        IntentFilter intentFilter = new IntentFilter("com.belvolor.quiz.service.FollowersService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, intentFilter);
        loadFollowers();
    }

    final void setUpAdapter() {

        // The adapter starts with no cursor and maps the "userName" column to the item's name text
        // view. The loader supplies the cursor later.
        adapter = new FollowersAdapter(getApplicationContext(), R.layout.followers_list_item, null,
                new String[]{"userName"},
                new int[]{R.id.followersItemUserNameTextView}, 0);

        followersListView.setAdapter(adapter);

        loaderManager = getLoaderManager();
        // Loader id 0. If a loader with that id already exists, LoaderManager reuses it instead of
        // creating a new one.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);

        ButterKnife.bind(this);

        // SRC_IN tints the spinner's indeterminate drawable in the primary blue while keeping its
        // shape.
        followersListProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);
        preferences = QuizDatabase.getInstance(getApplicationContext()).getUserProfile();
        followersToolBar.setTitle("My Followers");
        setSupportActionBar(followersToolBar);

        followersToolBar.setNavigationIcon(R.drawable.ic_back_white);

        followersToolBar.setNavigationOnClickListener(new FollowersBackListener(this));

        // Non-null here because the toolbar was set as the action bar just above.
        getSupportActionBar().setElevation(2);

        // Item clicks and scroll events are handled by separate listener classes that are given
        // this activity.
        followersListView.setOnItemClickListener(new FollowersItemClickListener(this));
        followersListView.setOnScrollListener(new FollowersLoadMoreListener(this));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getApplicationContext(), FollowersProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's untyped result is cast to Cursor because this class implements the raw
        // LoaderCallbacks interface.
        showFollowers(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Swapping in null drops the adapter's hold on the old cursor when the loader is reset.
        adapter.swapCursor(null);
    }

    public void showFollowers(Loader loader, Cursor data) {
        adapter.swapCursor(data);
    }

}
