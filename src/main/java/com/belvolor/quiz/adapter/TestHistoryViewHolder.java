/*
 * Caches one test-history row's thumbnail and three text views, filled once at inflation and
 * reused through the row view's tag.
 */
package com.belvolor.quiz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Test History View Holder
 */
public class TestHistoryViewHolder {

    ImageView thumbnail;
    TextView topicName;
    TextView details;
    TextView timeStamp;
    final TestHistoryAdapter adapter;

    public TestHistoryViewHolder(TestHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
