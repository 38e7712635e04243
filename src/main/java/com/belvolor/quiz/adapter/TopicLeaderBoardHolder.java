/*
 * Plain holder for one leaderboard row's views, plus a reference to the adapter that made it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *
 * Holder for TopicLeaderBoardAdapter
 *
 * */
public class TopicLeaderBoardHolder {
    /**
     * Child views for one TopicLeaderBoardAdapter row. The fields are package-private, so only
     * same-package code can set them.
     */
    final TopicLeaderBoardAdapter owner;

    ImageView avatar;
    TextView title;
    TextView rank;
    TextView score;
    RelativeLayout layoutView;
    ImageView icon;

    /**
     * The adapter is fixed at construction; the view fields start null until filled.
     */
    public TopicLeaderBoardHolder(TopicLeaderBoardAdapter listViewAdapter) {
        owner = listViewAdapter;
    }
}
