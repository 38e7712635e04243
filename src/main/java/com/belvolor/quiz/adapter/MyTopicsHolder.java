/*
 * Holds the layout, avatar, title and rank views of one my-topics grid cell, together with the
 * adapter that created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holder for Adapter
 * */

public class MyTopicsHolder {

    final MyTopicsAdapter owner;

    RelativeLayout layoutView;
    ImageView avatar;
    TextView title;
    TextView rank;

    public MyTopicsHolder(MyTopicsAdapter listViewAdapter) {

        owner = listViewAdapter;
    }
}
