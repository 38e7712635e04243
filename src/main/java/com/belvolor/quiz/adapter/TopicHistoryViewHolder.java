package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Topic History View Holder
 */
public class TopicHistoryViewHolder {

    ImageView thumbnail;
    TextView score;
    TextView details;
    TextView timeStamp;
    /**
     * This holds the adapter that created it. The view fields are filled only when a row is first
     * inflated.
     */
    final TopicHistoryAdapter adapter;

    public TopicHistoryViewHolder(TopicHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
