/*
 * Handles a tap on the follow control of OtherUserExistsFragment: it sends an analytics hit,
 * reloads the other user's profile from QuizDatabase, and uses its following string to queue
 * either an unfollow or a follow job. Before queuing, it shows the fragment's progress dialog as
 * non-cancelable and makes followLayout non-clickable. It then hands those views and the dialog to
 * the job, so restoring them is left to the job. All state lives in fields of the fragment, which
 * this listener reads and overwrites directly.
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

class FollowToggleClickListener implements View.OnClickListener {
    /**
     * Fragment whose profile, views and jobManager fields this listener reads and replaces on
     * every click.
     */
    final OtherUserExistsFragment fragment;

    FollowToggleClickListener(OtherUserExistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        App.getTracker().send(new HitBuilders.EventBuilder(fragment.tag + " User Follow/UnFollow Button", "Clicked").build());
        // Reload the profile so the toggle acts on the latest follow state
        fragment.userProfile = QuizDatabase.getInstance(fragment.getActivity().getApplicationContext()).getUserOtherProfile(fragment.userId);
        // following is a string compared without case: "TRUE" takes the unfollow branch, "false"
        // the follow branch, and any other value leaves the click with only the analytics hit.
        if (fragment.userProfile.following.equalsIgnoreCase("true")) {
            fragment.progressDialog.setMessage("Unfollowing user...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            // The non-cancelable dialog and the blocked followLayout keep a second tap from
            // queuing another job until they are restored.
            fragment.followLayout.setClickable(false);
            final JobManagerProvider jobManagerProvider = new JobManagerProvider();
            // Each click builds a fresh JobManager on the application context and overwrites
            // fragment.jobManager.
            fragment.jobManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
            fragment.jobManager.addJobInBackground(new UnfollowJob(fragment.getActivity().getApplicationContext(), fragment.userProfile.id, fragment.followTextView, fragment.followImageView, fragment.followLayout, fragment.progressDialog));
        } else if (fragment.userProfile.following.equalsIgnoreCase("false")) {
            fragment.progressDialog.setMessage("Following user...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
            fragment.followLayout.setClickable(false);
            final JobManagerProvider jobManagerProvider = new JobManagerProvider();
            fragment.jobManager = new JobManager(fragment.getActivity().getApplicationContext(), jobManagerProvider.createConfiguration(fragment.getActivity().getApplicationContext()));
            fragment.jobManager.addJobInBackground(new FollowUserTask(fragment.getActivity().getApplicationContext(), fragment.userProfile.id, fragment.followTextView, fragment.followImageView, fragment.followLayout, fragment.progressDialog));
        }
    }
}
