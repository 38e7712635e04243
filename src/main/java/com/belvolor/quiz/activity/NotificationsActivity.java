/*
 * Shows the user's notifications, which NotificationTask jobs fetch and a CursorLoader on
 * NotificationProvider reads back. onCreate binds the views, makes the toolbar the action bar,
 * tints and shows the progress bar, and queues a first NotificationTask on a new JobManager. While
 * the activity is resumed, a NotificationsStatusReceiver is registered on LocalBroadcastManager
 * for the service action string, and onPause unregisters it. setupNotificationsList builds the
 * adapter and starts loader 0, after which the loader callbacks swap cursors into it.
 * notificationRetry returns the screen to its loading state and queues a fresh task.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.NotificationsAdapter;
import com.belvolor.quiz.api.NotificationTask;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.provider.NotificationProvider;

/*
 * Notifications list
 */

public class NotificationsActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {

  final String simpleName = getClass().getSimpleName();
  JobManager fetcher;
  NotificationsAdapter notificationsAdapter;
  LoaderManager loaderManager;

  @Bind(R.id.notificationsToolBar)     Toolbar notificationsToolBar;
  @Bind(R.id.notificationBlankSlateLayout) RelativeLayout notificationBlankSlateLayout;
  @Bind(R.id.notificationBlankSlateTextView) TextView notificationBlankSlateTextView;
  @Bind(R.id.notificationBlankSlateButton) TextView notificationBlankSlateButton;
  @Bind(R.id.notificationsProgressBar) ProgressBar notificationsProgressBar;
  @Bind(R.id.notificationsListView)    ListView notificationsListView;

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onCursorLoaded(loader, (Cursor) data);
  }

  @OnClick({R.id.notificationBlankSlateButton})
  public void notificationRetry() {
    notificationBlankSlateLayout.setVisibility(View.GONE);
    notificationsListView.setVisibility(View.GONE);
    notificationsProgressBar.setVisibility(View.VISIBLE);

    JobManagerProvider jobManagerProvider = new JobManagerProvider();
    this.fetcher = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
    this.fetcher.addJobInBackground(new NotificationTask(getApplicationContext()));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the registration in onResume, so the receiver gets broadcasts only while the
    // activity is resumed.
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only intents carrying exactly this action string pass the filter, so the sender must use the
    // same string.
    IntentFilter intentFilter = new IntentFilter("com.belvolor.quiz.service.NotificationService");
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, intentFilter);
  }

  /**
   * Built once and never reassigned, so register and unregister always work on the same receiver
   * instance.
   */
  private BroadcastReceiver notificationReceiver = new NotificationsStatusReceiver(NotificationsActivity.this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notifications);
    ButterKnife.bind(this);

    notificationsToolBar.setTitle("Notifications");
    setSupportActionBar(notificationsToolBar);
    notificationsToolBar.setNavigationIcon(R.drawable.ic_back_white);
    notificationsToolBar.setNavigationOnClickListener(new NotificationsBackClickListener(NotificationsActivity.this));
    getSupportActionBar().setElevation(2.0f);

    // SRC_IN recolors the spinner to the primary blue while keeping its shape.
    notificationsProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);
    notificationsProgressBar.setVisibility(View.VISIBLE);

    JobManagerProvider jobManagerProvider = new JobManagerProvider();
    this.fetcher = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
    this.fetcher.addJobInBackground(new NotificationTask(getApplicationContext()));

    notificationsListView.setOnScrollListener(new NotificationsCallback(NotificationsActivity.this));
  }

  /**
   * The loader callbacks use notificationsAdapter, which is created here before initLoader starts
   * loader 0.
   */
  final void setupNotificationsList() {
    notificationsAdapter = new NotificationsAdapter(getApplicationContext(), R.layout.notifications_list_item, null, new String[] { "message" }, new int[] { R.id.notificationMessageTextView }, 0);
    notificationsListView.setAdapter(notificationsAdapter);
    loaderManager = getLoaderManager();
    loaderManager.initLoader(0, null, this);
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    // Newest first: _id DESC lists ids 4, 9, 6 as 9, 6, 4.
    return new CursorLoader(getApplicationContext(), NotificationProvider.contentUri, null, null, null, "_id DESC");
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // Drops the adapter's reference to the cursor the loader is about to close.
    notificationsAdapter.swapCursor(null);
  }

  public void onCursorLoaded(Loader loader, Cursor data) {
    // swapCursor leaves the old cursor open, so the loader stays in charge of closing it.
    notificationsAdapter.swapCursor(data);
  }
}
