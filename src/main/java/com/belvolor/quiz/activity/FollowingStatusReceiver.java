/*
 * Binds ListStatusReceiver to the following screen's view ids and its empty-list message.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.R;

/**
 * Switches the following screen between list, error and empty states based on the "status" extra.
 */
class FollowingStatusReceiver extends ListStatusReceiver {

    FollowingStatusReceiver(FollowingActivity activity) {
        super(activity, R.id.followingListView, R.id.followingListProgressBar,
                R.id.followingBlankSlateLayout, R.id.followingBlankSlateTextView, R.id.followingBlankSlateButton,
                "You are not following anyone at this moment.");
    }

    /**
     * On an "ok" status the list is rebuilt through FollowingActivity's initList; the cast depends
     * on the constructor having received a FollowingActivity.
     */
    @Override
    void showList() {
        ((FollowingActivity) activity).initList();
    }
}
