/*
 * Shows another user's profile as a list header above that user's topic history. onCreateView
 * first reads the user id from the arguments and fills the header from one synchronous database
 * read. It then adds the header to the list, sets the history adapter and restarts the loader.
 * History rows come from OtherUserHistoryProvider through a cursor loader and reach the adapter
 * via swapCursor. The click listeners and the image callback all receive this fragment.
 */
package com.belvolor.quiz.fragment;

import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.adapter.OtherUserHistoryAdapter;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.model.UserProfile;
import com.belvolor.quiz.provider.OtherUserHistoryProvider;

public class OtherUserExistsFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    @Bind(R.id.otherUserExistsListView)
    ListView otherUserExistsListView;

    ImageView avatarImageView;
    ImageView followImageView;

    TextView userNameTextView;
    TextView followTextView;


    FrameLayout coverFrameLayout;
    RelativeLayout followLayout;

    Toolbar toolbar;

    LoaderManager loaderManager;

    OtherUserHistoryAdapter historyAdapter;
    JobManager jobManager;
    Long userId;

    UserProfile userProfile;
    ProgressDialog progressDialog;

    final String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when "user_id" is absent, so a missing argument looks up user 0
        // instead of failing.
        userId = getArguments().getLong("user_id");
        View rootView = inflater.inflate(R.layout.fragment_other_user_exists, container, false);
        ButterKnife.bind(this, rootView);
        // The header is inflated against the list for layout parameters but is not attached,
        // because addHeaderView attaches it.
        ViewGroup profileView = (ViewGroup) getActivity().getLayoutInflater().
                inflate(R.layout.other_user_profile, otherUserExistsListView, false);
        bindProfile(profileView);
        // The dialog is created but not shown in this class; its show listener receives this
        // fragment.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setOnShowListener(new OtherUserExistsShowListener(this));
        //add header
        otherUserExistsListView.addHeaderView(profileView);
        // The header is added before initHistoryList sets the adapter, because on older platform
        // versions ListView rejects addHeaderView after setAdapter.
        initHistoryList();
        return rootView;
    }

    /**
     * Reads the profile on the calling thread, finds each header view by id inside profileView,
     * and fills in the name, follow state and images. userProfile and its following, userAvatar
     * and userCover strings must be non-null, or the dereferences below throw.
     */
    private void bindProfile(ViewGroup profileView){
        userProfile = QuizDatabase.getInstance(getActivity().getApplicationContext()).getUserOtherProfile(userId);

        toolbar = (Toolbar) profileView.findViewById(R.id.userOtherProfileToolBar);
        avatarImageView = (ImageView) profileView.findViewById(R.id.userOtherProfileAvatarImageView);
        userNameTextView = (TextView) profileView.findViewById(R.id.userOtherProfileUserNameTextView);
        followImageView = (ImageView) profileView.findViewById(R.id.userOtherProfileFollowImageView);
        followTextView = (TextView) profileView.findViewById(R.id.userOtherProfileFollowTextView);
        followLayout = (RelativeLayout) profileView.findViewById(R.id.userOtherProfileFollowLayout);
        coverFrameLayout = (FrameLayout) profileView.findViewById(R.id.userOtherProfileCoverFrameLayout);


        userNameTextView.setText(userProfile.userFullName);
        //bind toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new OtherUserExistsBackClickListener(this));

        //bind follow/unfollow
        if(userProfile.following.equalsIgnoreCase("true")){
            // A case-insensitive "true" selects the filled green background with a white Unfollow
            // label.
            followTextView.setTextColor(getResources().getColor(R.color.white));
            followTextView.setText("Unfollow");
            followImageView.setImageResource(R.drawable.ic_person_following);
            followLayout.setBackground(getResources().getDrawable(R.drawable.green_border_fill));
        } else if(userProfile.following.equalsIgnoreCase("false")){
            // "false" selects the outlined Follow style. Any other string matches neither branch
            // and keeps the inflated appearance.
            followTextView.setTextColor(getResources().getColor(R.color.hapo_greenish_blue));
            followTextView.setText("Follow");
            followImageView.setImageResource(R.drawable.ic_add_person_green);
            followLayout.setBackground(getResources().getDrawable(R.drawable.green_border));
        }

        // Everything from the first '?' onward is dropped, so each image loads from the URL
        // without its query string.
        String[] avatarSplit = userProfile.userAvatar.split("\\?");
        String[] coverSplit = userProfile.userCover.split("\\?");

        // The cover goes to a TopicImageLoadCallback built with this fragment rather than directly
        // into a view. The cover placeholder is shown both while loading and on error.
        Picasso.with(getActivity().getApplicationContext())
                .load(coverSplit[0])
                .placeholder(R.drawable.user_cover_placeholder)
                .error(R.drawable.user_cover_placeholder)
                .into(new TopicImageLoadCallback(this));

        // The avatar is cropped through CircleTransform and, unlike the cover, has no error
        // drawable.
        Picasso.with(getActivity().getApplicationContext())
                .load(avatarSplit[0])
                .placeholder(R.drawable.avatar_placeholder)
                .transform(new CircleTransform())
                .into(avatarImageView);

        // The follow layout is made visible after styling whichever branch matched, and its click
        // listener receives this fragment.
        followLayout.setVisibility(View.VISIBLE);
        followLayout.setOnClickListener(new FollowToggleClickListener(this));
    }

    /**
     * Starts with an empty adapter; rows arrive once the loader delivers a cursor filtered to
     * userId.
     */
    private void initHistoryList(){
        historyAdapter = new OtherUserHistoryAdapter(getActivity().getApplicationContext(),
                R.layout.other_user_history_item,
                null,
                new String[]{"topic_title"},
                new int[]{R.id.otherUserHistoryTopicTitleTextView},
                0);

        otherUserExistsListView.setAdapter(historyAdapter);
        loaderManager = getActivity().getLoaderManager();
        // Id 0 on the activity's manager; restarting it queries this fragment's user and makes
        // this fragment its callback.
        loaderManager.restartLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // userId is bound as a string argument for user_id. No projection or sort order is given.
        CursorLoader cursorLoader = new CursorLoader(getActivity().getApplicationContext(),
                OtherUserHistoryProvider.contentUri,
                null,
                "user_id IS ? ",
                new String[]{String.valueOf(userId)},
                null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing null detaches the old cursor from the adapter when the loader is reset.
        historyAdapter.swapCursor(null);
    }

    @SuppressWarnings("unchecked")
    public void swapCursor(Loader loader, Cursor data) {
        historyAdapter.swapCursor(data);
    }

}
