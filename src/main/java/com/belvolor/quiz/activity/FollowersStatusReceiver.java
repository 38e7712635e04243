/*
 * Sets up the shared list-status logic with the followers screen's list, progress bar, blank-slate
 * views and empty message, and shows the list by building FollowersActivity's adapter.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.R;

class FollowersStatusReceiver extends ListStatusReceiver {

    FollowersStatusReceiver(FollowersActivity activity) {
        super(activity, R.id.followersListView, R.id.followersListProgressBar,
                R.id.followersBlankSlateLayout, R.id.followersBlankSlateTextView, R.id.followersBlankSlateButton,
                "Nobody is following you at this moment.");
    }

    @Override
    void showList() {
        ((FollowersActivity) activity).setUpAdapter();
    }
}
