/*
 * Shows only the subscribed topics in a grid, using the same flow as the all-topics list.
 * onCreateView binds the views and listeners. Each onResume installs a new empty adapter and
 * starts loader 0 on the activity's loader manager. When loading finishes, the filtered cursor is
 * passed to the adapter, and it is dropped again on reset.
 */
package com.belvolor.quiz.fragment;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.MyTopicsAdapter;
import com.belvolor.quiz.provider.TopicProvider;

public class MyTopicsFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    @Bind(R.id.landingMyTopicsGridView)
    GridView landingMyTopicsGridView;

    MyTopicsAdapter myTopicsAdapter;

    JobManager jobManager;

    LoaderManager loaderManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_topics, container, false);
        ButterKnife.bind(this, rootView);
        landingMyTopicsGridView.setOnItemClickListener(new MyTopicItemClickListener(this));
        landingMyTopicsGridView.setOnScrollListener(new MyTopicLoadMoreListener(this));
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        initAdapterAndLoader();
    }

    private void initAdapterAndLoader() {

        myTopicsAdapter = new MyTopicsAdapter(getActivity().getApplicationContext(), R.layout.landing_my_topics_grid_item,
                null, new String[]{"name"}, new int[]{R.id.landingMyTopicTitleTextView}, 0);

        landingMyTopicsGridView.setAdapter(myTopicsAdapter);
        loaderManager = getActivity().getLoaderManager();
        // Id 0 is registered on the activity's manager, not on this fragment's. initLoader reuses
        // any loader already held under that id and calls onCreateLoader only when none exists.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Selects rows whose subscribed column equals the string "true", which is bound as an
        // argument rather than written as a literal.
        CursorLoader cursorLoader = new CursorLoader(getActivity().getApplicationContext(), TopicProvider.contentUri, null, "subscribed IS ? ", new String[]{"true"}, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Releasing the reference here keeps the adapter from reading a cursor that the loader
        // closes.
        myTopicsAdapter.swapCursor(null);
    }

    @SuppressWarnings("unchecked")
    public void swapCursor(Loader loader, Cursor data) {
        myTopicsAdapter.swapCursor(data);
    }
}
