/*
 * Shows another user's profile. onCreate reads userId and source from the intent, shows a tinted
 * spinner and starts OtherUserProfileTask, while a local broadcast receiver listens for the
 * profile service's action between onResume and onPause. showProfileFragment reads the stored
 * profile for userId from QuizDatabase, swaps the spinner for the frame layout, and places one of
 * two fragments there depending on the profile's exists flag, passing userId as the user_id
 * argument. onResume starts the task again when profileRequest is set and the spinner is still
 * showing.
 */
package com.belvolor.quiz.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.fragment.OtherUserExistsFragment;
import com.belvolor.quiz.fragment.OtherUserNonExistsFragment;
import com.belvolor.quiz.model.UserProfile;

public class OtherUserProfileActivity extends TrackedActivity {

    long userId;
    String source;

    UserProfile userProfile;
    JobManager profileRequest;

    final String className = getClass().getSimpleName();

    @Bind(R.id.otherUserProfileProgressBar)
    ProgressBar otherUserProfileProgressBar;

    @Bind(R.id.userOtherProfileCoverFrameLayout)
    FrameLayout userOtherProfileCoverFrameLayout;

    /**
     * Built along with the activity, so onResume and onPause register and unregister the same
     * instance.
     */
    private BroadcastReceiver profileReceiver = new OtherUserProfileStatusReceiver(this);

    final void showProfileFragment () {

        // Reads the profile already stored locally for userId; this method does not fetch it.
        userProfile = QuizDatabase.getInstance(getApplicationContext()).getUserOtherProfile(userId);

        otherUserProfileProgressBar.setVisibility(View.GONE);
        userOtherProfileCoverFrameLayout.setVisibility(View.VISIBLE);

        Bundle arguments = new Bundle();
        arguments.putLong("user_id", userId);

        // The flag is a string compared without regard to case; any value other than true or false
        // leaves the frame visible but empty.
        if(userProfile.mquizProfileExists.equalsIgnoreCase("true")) {
            OtherUserExistsFragment fragment = new OtherUserExistsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(arguments);
            // replace removes any fragment already in the frame, so a repeat call swaps the
            // fragment rather than stacking another one.
            fragmentTransaction.replace(R.id.userOtherProfileCoverFrameLayout, fragment);
            fragmentTransaction.commit();
        }
        else if (userProfile.mquizProfileExists.equalsIgnoreCase("false")) {
            OtherUserNonExistsFragment fragment = new OtherUserNonExistsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(arguments);
            fragmentTransaction.replace(R.id.userOtherProfileCoverFrameLayout, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(OtherUserProfileActivity.this.getApplicationContext()).unregisterReceiver(profileReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter statusIntentFilter = new IntentFilter("com.belvolor.quiz.service.OtherProfileService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(profileReceiver, statusIntentFilter);
        // A profile that arrived while paused was missed, so a fetch still loading starts again.
        if (profileRequest != null && otherUserProfileProgressBar.getVisibility() == View.VISIBLE) {
            new OtherUserProfileTask(OtherUserProfileActivity.this).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // getExtras is used without a null check, so the activity must be started with extras; a
        // missing userId key yields 0.
        userId = extras.getLong("userId");
        source = extras.getString("source");

        otherUserProfileProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.hapo_blue_primary), PorterDuff.Mode.SRC_IN);
        otherUserProfileProgressBar.setVisibility(View.VISIBLE);

        // The task starts on every create, including when the activity is recreated.
        new OtherUserProfileTask(OtherUserProfileActivity.this).execute();
    }
}
