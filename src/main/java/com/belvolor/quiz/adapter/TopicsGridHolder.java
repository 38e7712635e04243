/*
 * Keeps the avatar, title and follower-count views of one all-topics cell, together with the
 * adapter that created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicsGridHolder {

    final TopicsGridAdapter owner;

    ImageView avatar;
    TextView title;
    TextView followers;

    TopicsGridHolder(TopicsGridAdapter listViewAdapter) {

        owner = listViewAdapter;
    }
}
