/*
 * Shows the topics the user has subscribed to in a grid. onCreate binds the grid and toolbar,
 * makes the toolbar the action bar with a back listener, and hooks item clicks. Each onResume
 * builds a new adapter and starts loader 0, a CursorLoader that asks TopicProvider for rows whose
 * subscribed column is "true". The loader callbacks swap the delivered cursor into the current
 * adapter, or clear it on reset.
 */
package com.belvolor.quiz.activity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.MyTopicsAdapter;
import com.belvolor.quiz.provider.TopicProvider;

/*
 * Topics subscribed by the user
 */

public class MyTopicsActivity extends TrackedActivity implements LoaderManager.LoaderCallbacks {

  final String simpleName = getClass().getSimpleName();
  LoaderManager loaderManager;
  MyTopicsAdapter topicsAdapter;

  @Bind(R.id.myTopicsGridView)
  GridView myTopicsGridView;

  @Bind(R.id.myTopicsToolBar)
  Toolbar myTopicsToolBar;

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onCursorLoaded(loader, (Cursor) data);
  }

  @Override
  public void onResume() {
    super.onResume();
    setupTopicsGrid();
  }

  private void setupTopicsGrid() {
    // Starts with a null cursor, so the grid is empty until the loader delivers; the name column
    // fills each item's title text view.
    topicsAdapter = new MyTopicsAdapter(getApplicationContext(), R.layout.landing_my_topics_grid_item, null, new String[] { "name" }, new int[] { R.id.landingMyTopicTitleTextView }, 0);
    myTopicsGridView.setAdapter(topicsAdapter);
    loaderManager = getLoaderManager();
    loaderManager.initLoader(0, null, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_topics);
    ButterKnife.bind(this);

    myTopicsToolBar.setTitle("My Topics");
    setSupportActionBar(myTopicsToolBar);
    myTopicsToolBar.setNavigationIcon(R.drawable.ic_back_white);
    myTopicsToolBar.setNavigationOnClickListener(new MyTopicsBackClickListener(MyTopicsActivity.this));
    // getSupportActionBar returns the toolbar's action bar here because setSupportActionBar ran
    // first.
    getSupportActionBar().setElevation(2.0f);

    myTopicsGridView.setOnItemClickListener(new MyTopicsItemClickListener(MyTopicsActivity.this));
  }

  @Override
  public Loader onCreateLoader(int id, Bundle bundle) {
    // "true" is bound as a string argument, so only rows whose subscribed value compares equal to
    // that string match; a null sort order leaves row order to the provider.
    return new CursorLoader(getApplicationContext(), TopicProvider.contentUri, null, "subscribed IS ? ", new String[] { "true" }, null);
  }

  @Override
  public void onLoaderReset(Loader loader) {
    topicsAdapter.swapCursor(null);
  }

  public void onCursorLoaded(Loader loader, Cursor data) {
    topicsAdapter.swapCursor(data);
  }
}
