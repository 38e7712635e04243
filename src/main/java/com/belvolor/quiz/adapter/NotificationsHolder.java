/*
 * Keeps the message text and avatar image of one notification row, together with the adapter that
 * created it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * Holder for Adapter
 *
 * */

class NotificationsHolder {

    final NotificationsAdapter owner;

    TextView message;
    ImageView avatar;

    NotificationsHolder(NotificationsAdapter listViewAdapter) {

        owner = listViewAdapter;
    }
}
