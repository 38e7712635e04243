/*
 * Shows every topic from TopicProvider in a grid. onCreateView inflates and binds the view and
 * gives this fragment to the click and scroll listeners. Each onResume builds a fresh adapter with
 * no cursor and asks the activity's loader manager for loader 1. The loaded cursor reaches the
 * adapter through swapCursor, and a reset detaches it.
 */
package com.belvolor.quiz.fragment;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.TopicsGridAdapter;
import com.belvolor.quiz.provider.TopicProvider;

public class AllTopicFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    @Bind(R.id.landingAllTopicsGridView)
    GridView landingAllTopicsGridView;

    TopicsGridAdapter allTopicsAdapter;
    JobManager jobManager;

    LoaderManager loaderManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_all_topics, container, false);
        // This must run before the listeners are set, because it is what fills
        // landingAllTopicsGridView.
        ButterKnife.bind(this, rootView);
        landingAllTopicsGridView.setOnItemClickListener(new AllTopicItemClickListener(this));
        landingAllTopicsGridView.setOnScrollListener(new AllTopicLoadMoreListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initAdapterAndLoader();
    }


    /**
     * This runs on every resume, so the grid gets a new adapter each time. initLoader reuses
     * loader 1 if the activity already holds it and redelivers that loader's last cursor instead
     * of querying again.
     */
    private void initAdapterAndLoader() {
        allTopicsAdapter = new TopicsGridAdapter(getActivity().getApplicationContext(), R.layout.landing_all_topics_grid_item,
                null, new String[]{"name"}, new int[]{R.id.landingAllTopicTitleTextView}, 0);

        landingAllTopicsGridView.setAdapter(allTopicsAdapter);
        loaderManager = getActivity().getLoaderManager();
        loaderManager.initLoader(1, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // With no projection, selection or sort order, this returns every column of every topic
        // row.
        CursorLoader cursorLoader = new CursorLoader(getActivity().getApplicationContext(), TopicProvider.contentUri, null, null, null, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing null lets the adapter drop the cursor the loader is about to release.
        allTopicsAdapter.swapCursor(null);
    }

    public void swapCursor(Loader loader, Cursor data) {
        allTopicsAdapter.swapCursor(data);
    }
}
