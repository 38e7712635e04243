/*
 * Caches the icon, title, score and rank views of one history row, together with the adapter that
 * created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for adapter
 * */

class OtherUserHistoryHolder {

    final OtherUserHistoryAdapter owner;

    ImageView icon;
    TextView title;
    TextView score;
    TextView rank;

    OtherUserHistoryHolder(OtherUserHistoryAdapter listViewAdapter) {

        owner = listViewAdapter;
    }
}
