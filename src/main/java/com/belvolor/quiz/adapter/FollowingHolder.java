/*
 * Caches the name text and the two images of one followed-user row, plus the adapter that created
 * it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FollowingHolder {

    final FollowingAdapter owner;

    TextView userName;
    ImageView profileImage;
    ImageView addImage;

    public FollowingHolder(FollowingAdapter listViewAdapter) {
        owner = listViewAdapter;
    }
}
