/*
 * Holds the layout, title, follower count and icon views of one onboarding grid cell, together
 * with the adapter that created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *
 * Holder for OnBoardAdapter
 *
 * */
public class OnBoardHolder {
    final OnBoardAdapter owner;

    RelativeLayout layoutView;

    TextView title;
    TextView followers;
    ImageView icon;

    public OnBoardHolder(OnBoardAdapter listViewAdapter) {
        owner = listViewAdapter;
    }
}
