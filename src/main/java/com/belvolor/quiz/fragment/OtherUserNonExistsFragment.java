/*
 * Builds the profile screen for another user from the copy stored in QuizDatabase, not from the
 * network. onCreateView reads the user id from the arguments and creates the progress dialog.
 * bindViews then loads the stored profile, fills the toolbar, name and follow button, and starts
 * Picasso loads for the cover and avatar. Taps on the toolbar arrow and the follow button go to
 * listener classes that receive this fragment and use its fields.
 */
package com.belvolor.quiz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.model.UserProfile;

/**
 * Shows another user's profile from the local database copy, with a follow/unfollow toggle.
 */
public class OtherUserNonExistsFragment extends Fragment {

    /**
     * Set by bindViews from the database; it is the only profile data the views are filled from.
     */
    UserProfile userProfile;
    JobManager jobManager;
    ProgressDialog progressDialog;
    /**
     * A boxed Long; getLong's result is unboxed into it, so it is never null after onCreateView.
     */
    Long userId;
    Toolbar toolbar;
    ImageView avatarImage, followImage;
    TextView userNameText, followText;
    RelativeLayout followLayout;
    FrameLayout coverLayout;
    /**
     * Set per instance to the concrete class's simple name.
     */
    final String tag = this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set. A missing "user_id" reads as 0, and that id is then looked up in
        // the database.
        userId = getArguments().getLong("user_id");
        // attachToRoot is false, so the caller adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_other_user_non_exists, container, false);
        // The dialog is built on the host activity, not the application context, because a dialog
        // needs an activity window.
        progressDialog = new ProgressDialog(getActivity());
        // Set before the dialog is ever shown, so the spinner tint applies on every show.
        progressDialog.setOnShowListener(new OtherUserShowListener(this));
        // bindViews runs before the view is returned, so every field it sets is ready when the
        // fragment is shown.
        bindViews(view);
        return view;
    }

    /**
     * Must run after userId is set, since the lookup uses it.
     */
    private void bindViews(View view) {
        // The stored profile must exist. userFullName, following, userAvatar and userCover are all
        // dereferenced below without a null check.
        userProfile = QuizDatabase.getInstance(getActivity().getApplicationContext()).getUserOtherProfile(userId);
        // Views are found on the inflated view, not the activity, because the fragment's view is
        // not attached yet.
        toolbar = (Toolbar) view.findViewById(R.id.userOtherProfileToolBar);
        avatarImage = (ImageView) view.findViewById(R.id.userOtherProfileAvatarImageView);
        userNameText = (TextView) view.findViewById(R.id.userOtherProfileUserNameTextView);
        followImage = (ImageView) view.findViewById(R.id.userOtherProfileFollowImageView);
        followText = (TextView) view.findViewById(R.id.userOtherProfileFollowTextView);
        followLayout = (RelativeLayout) view.findViewById(R.id.userOtherProfileFollowLayout);
        coverLayout = (FrameLayout) view.findViewById(R.id.userOtherProfileCoverFrameLayout);
        // userFullName is shown as it is; a null name leaves the text empty.
        userNameText.setText(userProfile.userFullName);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(new OtherUserBackClickListener(this));
        // Only "true" or "false" (any case) restyle the button. Any other value keeps the look
        // defined in the layout.
        if (userProfile.following.equalsIgnoreCase("true")) {
            followText.setTextColor(getResources().getColor(R.color.white));
            followText.setText("Unfollow");
            followImage.setImageResource(R.drawable.ic_person_following);
            followLayout.setBackground(getResources().getDrawable(R.drawable.green_border_fill));
        } else if (userProfile.following.equalsIgnoreCase("false")) {
            followText.setTextColor(getResources().getColor(R.color.hapo_greenish_blue));
            followText.setText("Follow");
            followImage.setImageResource(R.drawable.ic_add_person_green);
            followLayout.setBackground(getResources().getDrawable(R.drawable.green_border));
        }
        // Drop the query part of the image URLs
        String avatar[] = userProfile.userAvatar.split("\\?");
        // split keeps everything before the first "?". For example, "c.jpg?s=200" gives cover[0] =
        // "c.jpg", and a URL without "?" is used whole.
        String cover[] = userProfile.userCover.split("\\?");
        // The cover goes through OtherUserCoverCallback rather than into a view, because it
        // becomes coverLayout's background.
        Picasso.with(getActivity().getApplicationContext()).load(cover[0]).placeholder(R.drawable.user_cover_placeholder).error(R.drawable.user_cover_placeholder).into(new OtherUserCoverCallback(this));

        // The avatar is loaded straight into avatarImage, with CircleTransform applied.
        Picasso.with(getActivity().getApplicationContext()).load(avatar[0]).placeholder(R.drawable.avatar_placeholder).transform(new CircleTransform()).into(avatarImage);
        // The button is shown and wired only after its follow state has been styled above.
        followLayout.setVisibility(View.VISIBLE);
        // The listener receives this fragment, so it acts on the fields set above.
        followLayout.setOnClickListener(new OtherUserFollowClickListener(this));
    }


}
