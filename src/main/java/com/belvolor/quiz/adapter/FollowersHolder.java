/*
 * Caches the name text and the two images of one follower row, plus the adapter that created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FollowersHolder {

    final FollowersAdapter owner;

    TextView userName;
    ImageView profileImage;
    ImageView addImage;

    public FollowersHolder(FollowersAdapter listViewAdapter) {
        owner = listViewAdapter;
    }
}
