/*
 * Opens TopicDetailsActivity for the tapped topic and passes the topic's identifier as a long
 * "topicId" extra.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyTopicsItemClickListener implements AdapterView.OnItemClickListener {
    final MyTopicsActivity activity;

    MyTopicsItemClickListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Despite the name, this is the adapter's item id for the row, not its list position, so
        // the adapter's getItemId has to return the topic id.
        long pos = parent.getAdapter().getItemId(position);
        Intent topicsIntent = new Intent(activity, TopicDetailsActivity.class);
        topicsIntent.putExtra("topicId", pos);
        activity.startActivity(topicsIntent);
    }
}
