/*
 * Shows a followed topic's detail screen: a header built from the locally stored topic record,
 * placed above a list of that topic's past scores. onCreateView reads the topic id from the host
 * activity's intent and loads the record from QuizDatabase. It then inflates the header, fills it
 * in bindHeader and adds it to the list. Each onResume queues a background history job, sets a
 * fresh adapter and starts a cursor loader over TopicHistoryProvider. The loader callbacks then
 * swap the query's cursor into that adapter.
 */
package com.belvolor.quiz.fragment;

import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.TopicHistoryAdapter;
import com.belvolor.quiz.api.TopicHistoryTask;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.TopicSummary;
import com.belvolor.quiz.provider.TopicHistoryProvider;

import java.util.HashSet;

import org.json.JSONArray;

/**
 * Uses the platform loader callbacks with the activity's LoaderManager rather than the support
 * fragment's own, so loader id 0 lives in the activity-wide manager.
 */
public class TopicDetailsFollowedFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    final String logTag = getClass().getSimpleName();
    LoaderManager loaderManager;
    /**
     * Replaced by a newly built JobManager on every onResume.
     */
    JobManager requestManager;
    TopicSummary topicInfo;
    /**
     * Set in onCreateView from the intent extra; Bundle.getLong yields 0 when the key is absent.
     */
    Long topicId;
    ProgressDialog progressDialog;
    TopicHistoryAdapter historyAdapter;
    JSONArray topicIds;
    HashSet topicIdSet = new HashSet();
    /**
     * Assigned during ButterKnife.bind by the companion view binder.
     */
    @Bind(R.id.topicDetailsFollowedListView)
    ListView topicDetailsFollowedListView;
    /**
     * These three are assigned in bindHeader, because they live in the separately inflated header
     * view rather than in the layout that ButterKnife binds.
     */
    FloatingActionButton followFab;
    ImageView coverImageView;
    RelativeLayout headerImageLayout;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The callbacks are raw-typed, so data arrives as Object; the cast holds because
        // onCreateLoader always returns a CursorLoader.
        swapHistoryCursor(loader, (Cursor) data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_details_followed, container, false);
        ButterKnife.bind(this, rootView);
        // getExtras() is null if the activity was started with no extras at all, and this line
        // would then throw.
        topicId = getActivity().getIntent().getExtras().getLong("topicId");
        // bindHeader dereferences topicInfo and its string fields with no null checks.
        topicInfo = QuizDatabase.getInstance(getActivity().getApplicationContext()).getTopic(topicId);
        // Must be created before bindHeader, which attaches a show listener to this dialog.
        progressDialog = new ProgressDialog(getActivity());
        // Inflated with the ListView as the parent only for layout params and not attached to it;
        // addHeaderView attaches it before the adapter is set in onResume.
        ViewGroup headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.topic_details_list_header_view, topicDetailsFollowedListView, false);
        bindHeader(headerView);
        topicDetailsFollowedListView.addHeaderView(headerView);
        topicDetailsFollowedListView.setOnScrollListener(new TopicFollowedLoadMoreListener(this));
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new job manager and history job are created on each resume, so every return to this
        // screen requests the topic's history again.
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        requestManager = new JobManager(getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(getActivity().getApplicationContext()));
        TopicHistoryTask historyTask = new TopicHistoryTask(getActivity().getApplicationContext(), topicId);
        requestManager.addJobInBackground(historyTask);
        setupList();
    }

    private void setupList() {
        // Maps the score column of each cursor row onto the item's score TextView. The adapter
        // starts with a null cursor until the loader delivers one.
        String[] columnList = {"score"};
        int[] attrList = {R.id.topicHistoryItemScoreTextView};
        historyAdapter = new TopicHistoryAdapter(getActivity().getApplicationContext(), R.layout.topic_history_item, null, columnList, attrList, 0);
        topicDetailsFollowedListView.setAdapter(historyAdapter);
        loaderManager = getActivity().getLoaderManager();
        // If loader 0 already exists in the activity's manager, initLoader reuses it and delivers
        // its current data to onLoadFinished. The adapter set just above still receives the cursor
        // that way.
        loaderManager.initLoader(0, null, this);
    }

    private void bindHeader(ViewGroup rootView) {
        RelativeLayout headerView = (RelativeLayout) rootView.findViewById(R.id.topicDetailsHeaderView);
        ImageView topicAvatar = (ImageView) rootView.findViewById(R.id.topicAvatar);
        TextView topicNameText = (TextView) rootView.findViewById(R.id.topicDetailsTopicNameTextView);
        TextView userRankText = (TextView) rootView.findViewById(R.id.topicDetailsUserRankTextView);
        TextView followerDonutText = (TextView) rootView.findViewById(R.id.donutFollowers);
        TextView followermarkerText = (TextView) rootView.findViewById(R.id.topicDetailsFollowersTextView);
        TextView scoreDonutText = (TextView) rootView.findViewById(R.id.donutScore);
        TextView description = (TextView) rootView.findViewById(R.id.topicDetailsHeaderDescriptionTextView);
        headerImageLayout = (RelativeLayout) rootView.findViewById(R.id.topicDetailsHeaderImageLayout);
        TextView userScoreText = (TextView) rootView.findViewById(R.id.topicDetailsUserScoreTextView);
        Button playButton = (Button) rootView.findViewById(R.id.topicDetailHeaderPlayButton);
        Button leaderButton = (Button) rootView.findViewById(R.id.topicDetailsHeaderLeaderBoardButton);
        followFab = (FloatingActionButton) rootView.findViewById(R.id.topicDetailsFollowFab);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.topicFollowedDetailsHeaderToolBar);
        coverImageView = (ImageView) rootView.findViewById(R.id.topicDetailsCoverImageView);
        // Attached here, before anything can show the dialog.
        progressDialog.setOnShowListener(new TopicFollowedShowListener(this));
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new TopicFollowedBackClickListener(this));
        // subscribed is a string flag; a value other than true or false (case ignored) leaves the
        // button with its layout icon.
        if (topicInfo.subscribed.equalsIgnoreCase("true")) {
            followFab.setImageResource(R.drawable.ic_heart_fill);
        } else if (topicInfo.subscribed.equalsIgnoreCase("false")) {
            followFab.setImageResource(R.drawable.ic_heart_border_white);
        }
        topicNameText.setText(topicInfo.title);
        // Drop any query string from the image URLs
        String[] tempUrl = topicInfo.icon.split("\\?");
        String[] tempCoverImageUrl = topicInfo.coverImage.split("\\?");
        // split always returns at least one element, so index 0 is the whole URL when there is no
        // '?'. For example, a.png?v=2 becomes a.png.
        String iconUrl = tempUrl[0];
        String coverImageUrl = tempCoverImageUrl[0];
        // Only the avatar is cropped with CircleTransform; the cover image keeps its shape.
        Picasso.with(getActivity().getApplicationContext()).load(iconUrl).placeholder(R.drawable.topic_icon_placeholder_white).transform(new CircleTransform()).into(topicAvatar);
        Picasso.with(getActivity().getApplicationContext()).load(coverImageUrl).placeholder(R.drawable.topic_cover_placeholder).into(coverImageView);
        String rankPlaceholder = "Rank: ";
        // For example, rank 5 is shown as "Rank: 5".
        String rankText = rankPlaceholder + String.valueOf(topicInfo.rank);
        userRankText.setText(rankText);
        followerDonutText.setText(String.valueOf(topicInfo.totalSubscribed));
        scoreDonutText.setText(String.valueOf(topicInfo.topicScore));
        description.setText(topicInfo.description.trim());
        playButton.setOnClickListener(new TopicFollowedPlayClickListener(this));
        followFab.setOnClickListener(new TopicFollowClickListener(this));
        leaderButton.setOnClickListener(new TopicLeaderboardClickListener(this));
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Selects this topic's history rows with the newest participation id first. The id is
        // passed as a string argument, and since it is not null, SQLite's IS compares like =.
        CursorLoader loader = new CursorLoader(getActivity().getApplicationContext(), TopicHistoryProvider.contentUri, null, "topicId IS ? ", new String[]{String.valueOf(topicId)}, "mParticipationId DESC");
        return loader;
    }

    public void swapHistoryCursor(Loader loader, Cursor data) {
        // The loader owns the cursor it delivers; the adapter only displays it.
        historyAdapter.swapCursor(data);
    }


    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the cursor, because the loader is about to close it.
        historyAdapter.swapCursor(null);
    }

}
