/*
 * Keeps the icon, title and badge views of one menu row, together with the adapter that built it.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for adapter
 * */
class MenuHolder{
    ImageView icon;
    TextView title;
    TextView badge;

    final MenuAdapter owner;

    MenuHolder(MenuAdapter menuAdapter) {
        owner = menuAdapter;
    }
}
