/*
 * Adapts the shared ListStatusReceiver to the leaderboard screen by passing its view ids and
 * empty-state message.
 */
package com.belvolor.quiz.activity;

import com.belvolor.quiz.R;

/**
 * Switches the topic leaderboard screen between list, error and empty states based on the "status" extra.
 */
class TopicLeaderBoardStatusReceiver extends ListStatusReceiver {

    TopicLeaderBoardStatusReceiver(TopicLeaderBoardActivity activity) {
        super(activity, R.id.topicLeaderBoardListView, R.id.topicLeaderBoardProgressBar,
                R.id.topicLeaderBoardBlankSlateLayout, R.id.topicLeaderBoardBlankSlateTextView,
                R.id.topicLeaderBoardBlankSlateButton,
                "Nobody has played this topic yet.");
    }

    /**
     * The list is wired only when a status says to show it, so the loader starts only after such a
     * status arrives.
     */
    @Override
    void showList() {
        ((TopicLeaderBoardActivity) activity).setUpAdapter();
    }
}
