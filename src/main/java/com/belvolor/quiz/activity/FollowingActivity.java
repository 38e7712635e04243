/*
 * Shows the users the current user follows, read from FollowingProvider's content URI through a
 * CursorLoader and bound into the list by FollowingAdapter. FollowingLoadTask runs on every
 * onResume and whenever the blank-slate retry button is tapped. A local broadcast receiver for the
 * FollowingService action is registered in onResume and unregistered in onPause. onCreate binds
 * views and wires the toolbar, back navigation, item clicks and load-more scrolling. The loader
 * callbacks call swapCursor on followingAdapter, which only initList creates, so initList must run
 * before the loader delivers.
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
import com.belvolor.quiz.adapter.FollowingAdapter;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.provider.FollowingProvider;

public class FollowingActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {
    final String className = getClass().getSimpleName();
    /**
     * Registered in onResume and unregistered in onPause, so it only hears broadcasts while this
     * screen is resumed.
     */
    private BroadcastReceiver updateReceiver = new FollowingStatusReceiver(this);
    @Bind(R.id.followingBlankSlateButton)
    Button followingBlankSlateButton;
    @Bind(R.id.followingBlankSlateTextView)
    TextView followingBlankSlateTextView;
    @Bind(R.id.followingBlankSlateLayout)
    RelativeLayout followingBlankSlateLayout;
    @Bind(R.id.followingListView)
    ListView followingListView;
    @Bind(R.id.followingListProgressBar)
    ProgressBar followingListProgressBar;
    LoaderManager loaderManager;
    FollowingAdapter followingAdapter;
    UserProfileSummary userProfile;
    @Bind(R.id.followingToolBar)
    Toolbar followingToolBar;
    JobManager dataManager;

    /**
     * LoaderCallbacks is used as a raw type, so the result arrives as Object and is cast to the
     * Cursor that the CursorLoader from onCreateLoader produces.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapFollowingCursor(loader, (Cursor) data);
    }

    /**
     * Hides both the blank slate and the list and shows the spinner before refetching, so only the
     * loading state is visible while the task runs.
     */
    @OnClick(R.id.followingBlankSlateButton)
    public void followingRetryButton() {
        followingBlankSlateLayout.setVisibility(View.GONE);
        followingListView.setVisibility(View.GONE);
        followingListProgressBar.setVisibility(View.VISIBLE);
        fetchFollowing();
    }

    private void fetchFollowing() {
        new FollowingLoadTask(this).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.belvolor.quiz.service.FollowingService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver, filter);
        fetchFollowing();
    }

    final void initList() {
        // The adapter starts with no cursor and maps the userName column to each row's name text
        // view; rows appear once the loader swaps a cursor in. initLoader with id 0 reuses a
        // loader that already exists for this activity, otherwise it calls onCreateLoader.
        followingAdapter = new FollowingAdapter(getApplicationContext(), R.layout.following_list_item, null,
                new String[]{"userName"}, new int[]{R.id.followingItemUserNameTextView}, 0);
        followingListView.setAdapter(followingAdapter);
        loaderManager = getLoaderManager();
        loaderManager.initLoader(0, null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        ButterKnife.bind(this);
        // SRC_IN replaces the spinner drawable's colour with the primary blue while keeping its
        // alpha, so only the drawn shape is tinted.
        followingListProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor
                (R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);
        userProfile = QuizDatabase.getInstance(getApplicationContext()).getUserProfile();
        followingToolBar.setTitle("Following");
        // The title is set before the toolbar becomes the support action bar; getSupportActionBar
        // below depends on this call, and setElevation takes pixels, so 2F is two pixels.
        setSupportActionBar(followingToolBar);
        followingToolBar.setNavigationIcon(R.drawable.ic_back_white);
        followingToolBar.setNavigationOnClickListener(new FollowingBackListener(this));
        getSupportActionBar().setElevation(2F);
        followingListView.setOnItemClickListener(new FollowingItemClickListener(this));
        followingListView.setOnScrollListener(new FollowingLoadMoreListener(this));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Null projection, selection, arguments and sort order ask the provider for every column
        // of every row in its default order; the id and args parameters are not consulted.
        Loader cursorLoader = new CursorLoader(getApplicationContext(), FollowingProvider.contentUri,
                null, null, null, null);
        return cursorLoader;
    }

    public void swapFollowingCursor(Loader loader, Cursor cursor) {
        followingAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing null makes the adapter let go of the cursor the loader is about to close, so the
        // list stops reading from it.
        followingAdapter.swapCursor(null);
    }
}
