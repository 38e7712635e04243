/*
 * Shows the user's profile: a header with cover image, avatar and three counts, above a list of
 * test history rows. onCreate binds the list and reads the stored profile summary from
 * QuizDatabase. It then fills a header view from that summary and from App's cover and picture
 * URLs, and attaches the header and a scroll listener. Each onResume queues a TestHistoryLoader
 * job on a fresh JobManager, builds a new adapter and starts loader 0, a CursorLoader over
 * TestHistoryProvider. The loader callbacks swap the delivered cursor into that adapter, or clear
 * it on reset.
 */
package com.belvolor.quiz.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.TestHistoryAdapter;
import com.belvolor.quiz.api.TestHistoryLoader;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.provider.TestHistoryProvider;

/*
 * My profile
 */

public class MyProfileActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {

  final String simpleName = getClass().getSimpleName();
  TestHistoryAdapter historyAdapter;
  JobManager fetcher;
  LoaderManager loaderManager;
  Toolbar headerToolbar;
  FrameLayout coverFrameLayout;
  ImageView avatarImageView;
  /**
   * Loaded once in onCreate before bindHeaderViews runs, because the fallback images and the three
   * counts are read from it.
   */
  UserProfileSummary profile;
  LinearLayout topicsLayout, followingLayout, followersLayout;
  TextView topicsNumberTextView, followingNumberTextView, followersNumberTextView;
  TextView topicsTextView, followingTextView, followersTextView;

  /**
   * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch it earlier.
   */
  @Bind(R.id.myProfileListView)
  ListView myProfileListView;

  /**
   * The callbacks are raw-typed, so data arrives as Object; the cast holds because onCreateLoader
   * only ever returns a CursorLoader.
   */
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onCursorLoaded(loader, (Cursor) data);
  }

  /**
   * Every resume builds a new configuration and JobManager, replacing the previous fetcher reference. It
   * also builds a new history adapter.
   */
  @Override
  protected void onResume() {
    super.onResume();
    JobManagerProvider jobManagerProvider = new JobManagerProvider();
    fetcher = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
    // Queued from a background thread, so onResume does not wait on the job.
    fetcher.addJobInBackground(new TestHistoryLoader(getApplicationContext()));
    setupHistoryList();
  }

  /**
   * The adapter starts with a null cursor, so the list shows only the header until loader 0
   * delivers; the score column fills the item's text view with that id. On a later resume,
   * initLoader finds loader 0 already alive and passes its last cursor to onLoadFinished, which
   * swaps it into the new adapter instead of querying again.
   */
  private void setupHistoryList() {
    historyAdapter = new TestHistoryAdapter(getApplicationContext(), R.layout.test_history_item, null, new String[] { "score" }, new int[] { R.id.testHistoryItemTopicNameTextView }, 0);
    myProfileListView.setAdapter(historyAdapter);
    loaderManager = getLoaderManager();
    loaderManager.initLoader(0, null, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_profile);
    // Must follow setContentView and come before any use of myProfileListView below.
    ButterKnife.bind(this);

    profile = QuizDatabase.getInstance(getApplicationContext()).getUserProfile();
    // Inflated against the list so the header gets the list's layout params, but not attached
    // here; addHeaderView does the attaching.
    ViewGroup headerLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.my_profile_header, myProfileListView, false);
    bindHeaderViews(headerLayout);
    // Added here, before onResume sets the adapter, which keeps the header-before-adapter order
    // that older ListView versions require.
    myProfileListView.addHeaderView(headerLayout);
    myProfileListView.setOnScrollListener(new MyProfileSelectionListener(MyProfileActivity.this));
  }

  private void bindHeaderViews(ViewGroup headerLayout) {
    avatarImageView = (ImageView) headerLayout.findViewById(R.id.myProfileAvatarImageView);
    topicsLayout = (LinearLayout) headerLayout.findViewById(R.id.myProfileTopicsLayout);
    followingLayout = (LinearLayout) headerLayout.findViewById(R.id.myProfileFollowingLayout);
    followersLayout = (LinearLayout) headerLayout.findViewById(R.id.myProfileFollowersLayout);

    topicsNumberTextView = (TextView) headerLayout.findViewById(R.id.myProfileTopicsNumberTextView);
    topicsTextView = (TextView) headerLayout.findViewById(R.id.myProfileTopicsTextView);
    followingNumberTextView = (TextView) headerLayout.findViewById(R.id.myProfileFollowingNumberTextView);
    followingTextView = (TextView) headerLayout.findViewById(R.id.myProfileFollowingTextView);
    followersNumberTextView = (TextView) headerLayout.findViewById(R.id.myProfileFollowersNumberTextView);
    followersTextView = (TextView) headerLayout.findViewById(R.id.myProfileFollowersTextView);
    coverFrameLayout = (FrameLayout) headerLayout.findViewById(R.id.myProfileCoverFrameLayout);

    headerToolbar = (Toolbar) headerLayout.findViewById(R.id.myProfileHeaderToolBar);
    headerToolbar.setNavigationIcon(R.drawable.ic_back_white);
    headerToolbar.setNavigationOnClickListener(new MyProfileBackClickListener(MyProfileActivity.this));

    topicsLayout.setOnClickListener(new MyProfileTopicsClickListener(MyProfileActivity.this));
    followingLayout.setOnClickListener(new MyProfileFollowingClickListener(MyProfileActivity.this));
    followersLayout.setOnClickListener(new MyProfileFollowersClickListener(MyProfileActivity.this));

    // App's cover URL wins when it is non-empty; only otherwise is the stored profile.userCover
    // loaded, into a separate fallback target, with the placeholder shown until the load finishes.
    if(!App.getUserCover().isEmpty()) {
      Picasso.with(getApplicationContext()).load(App.getUserCover()).placeholder(R.drawable.user_cover_placeholder).into(new MyProfileBackgroundTarget(MyProfileActivity.this));
    }
    else if(App.getUserCover().isEmpty()) {
      Picasso.with(getApplicationContext()).load(profile.userCover).placeholder(R.drawable.user_cover_placeholder).into(new MyProfileBackgroundFallbackTarget(MyProfileActivity.this));
    }

    // Same precedence for the avatar: App's picture URL first, profile.userAvatar when that is
    // empty, with CircleTransform applied in both branches.
    if(!App.getUserPicUrl().isEmpty()) {
      Picasso.with(getApplicationContext()).load(App.getUserPicUrl()).placeholder(R.drawable.avatar_placeholder).transform(new CircleTransform()).into(avatarImageView);
    }
    else {
      Picasso.with(getApplicationContext()).load(profile.userAvatar).placeholder(R.drawable.avatar_placeholder).transform(new CircleTransform()).into(avatarImageView);
    }

    // Each count is turned into text first; an int handed straight to setText would select the
    // resource-id overload.
    topicsNumberTextView.setText(String.valueOf(profile.numTopics));
    followingNumberTextView.setText(String.valueOf(profile.numFollowing));
    followersNumberTextView.setText(String.valueOf(profile.numFollowers));
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    // Queries all rows and columns, highest mParticipationId first, so ids 3, 7, 5 list as 7, 5,
    // 3. The id argument is ignored, since only loader 0 is started.
    return new CursorLoader(getApplicationContext(), TestHistoryProvider.contentUri, null, null, null, "mParticipationId DESC");
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // The loader is about to close its cursor; swapCursor(null) drops the adapter's reference
    // without closing anything itself.
    historyAdapter.swapCursor(null);
  }

  public void onCursorLoaded(Loader loader, Cursor data) {
    // swapCursor hands back the old cursor instead of closing it, which leaves cursor lifetime to
    // the loader.
    historyAdapter.swapCursor(data);
  }
}
