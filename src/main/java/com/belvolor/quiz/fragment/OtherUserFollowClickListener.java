/*
 * On each tap it sends an analytics hit, re-reads the profile for fragment.userId from
 * QuizDatabase, and branches on its following string. Either branch shows the fragment's
 * non-cancelable progress dialog, disables taps on followLayout and builds a JobManager from
 * JobManagerProvider's configuration. It then queues the job with the user id plus followText,
 * followImage, followLayout and the dialog, which leaves re-enabling those views to the job. It
 * mirrors FollowToggleClickListener, but against OtherUserNonExistsFragment and its differently
 * named views.
 */
package com.belvolor.quiz.fragment;

import android.view.View;

import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.api.FollowUserTask;
import com.belvolor.quiz.api.UnfollowJob;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Follow/unfollow handler for OtherUserNonExistsFragment. It queues a follow or an unfollow job,
 * depending on the state stored in the database.
 */
class OtherUserFollowClickListener implements View.OnClickListener {
    /**
     * Fragment that owns every field this listener reads and replaces.
     */
    final OtherUserNonExistsFragment fragment;

    OtherUserFollowClickListener(OtherUserNonExistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        App.getTracker().send(new HitBuilders.EventBuilder(fragment.tag + " User Follow/UnFollow Button", "Clicked").build());
        // Reload the profile so the toggle acts on the latest follow state
        fragment.userProfile = QuizDatabase.getInstance(fragment.getActivity().getApplicationContext()).getUserOtherProfile(fragment.userId);
        // The match ignores case: a following value other than "true" or "false" skips both
        // branches, so no dialog is shown, the layout stays clickable and no job is queued.
        if (fragment.userProfile.following.equalsIgnoreCase("true")) {
            fragment.progressDialog.setMessage("Unfollowing user...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            fragment.followLayout.setClickable(false);
            final JobManagerProvider jobManagerProvider = new JobManagerProvider();
            // Each click creates a new JobManager on the application context and replaces
            // fragment.jobManager.
            fragment.jobManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
            fragment.jobManager.addJobInBackground(new UnfollowJob(fragment.getActivity().getApplicationContext(), fragment.userProfile.id, fragment.followText, fragment.followImage, fragment.followLayout, fragment.progressDialog));
        } else if (fragment.userProfile.following.equalsIgnoreCase("false")) {
            fragment.progressDialog.setMessage("Following user...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            // followLayout is disabled before the job is queued, so a tap cannot slip in while the
            // job is being set up.
            fragment.followLayout.setClickable(false);
            final JobManagerProvider jobManagerProvider = new JobManagerProvider();
            fragment.jobManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
            fragment.jobManager.addJobInBackground(new FollowUserTask(fragment.getActivity().getApplicationContext(), fragment.userProfile.id, fragment.followText, fragment.followImage, fragment.followLayout, fragment.progressDialog));
        }
    }
}
