/*
 * Turns topic-history cursor rows into list items that show a circular topic icon, a score,
 * attempted and solved counts, and a timestamp. getView moves the cursor to the requested row. It
 * then reuses the TopicHistoryViewHolder stored on a recycled view, or inflates topic_history_item
 * and caches its views in a new holder, before filling them from named columns.
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.jobs.CircleTransform;

/**
 * Topic History Cursor Adapter
 */
public class TopicHistoryAdapter extends SimpleCursorAdapter {

    Context context;
    int layoutId;
    LayoutInflater inflater;
    Cursor cursor;

    public TopicHistoryAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.context = context;
        this.layoutId = layout;
    }

    @Override
    public int getCount() {
        // Reports zero rows while no cursor is set, so getView is not asked for rows before data
        // arrives.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cursor = getCursor();

        // This holder is used only when a new row is inflated. A recycled row brings its own
        // holder in its tag.
        TopicHistoryViewHolder viewHolder = new TopicHistoryViewHolder(this);

        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                viewHolder = (TopicHistoryViewHolder) convertView.getTag();
            } else {
                inflater = LayoutInflater.from(context);
                // Inflated against parent with attachToRoot false, so the item's layout params
                // apply while the list still adds the view itself.
                convertView = inflater.inflate(R.layout.topic_history_item, parent, false);

                viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.topicHistoryItemImageView);
                viewHolder.score = (TextView) convertView.findViewById(R.id.topicHistoryItemScoreTextView);
                viewHolder.details = (TextView) convertView.findViewById(R.id.topicHistoryItemTestDetailsTextView);
                viewHolder.timeStamp = (TextView) convertView.findViewById(R.id.topicHistoryItemTimeStampTextView);

                convertView.setTag(viewHolder);
            }
        }

        viewHolder.timeStamp.setText(cursor.getString(cursor.getColumnIndex("timeStamp")));

        String iconUrl = cursor.getString(cursor.getColumnIndex("topicIcon"));
        // The regex "\\?" splits on a literal question mark. Index 0 drops any query string, e.g.
        // "b.png?size=64" loads "b.png".
        String[] urlSplit = iconUrl.split("\\?");

        // Load the topic icon (URL without its query string) into the thumbnail
        Picasso.with(context).load(urlSplit[0]).placeholder(R.drawable.topic_icon_placeholder).
                error(R.drawable.topic_icon_placeholder).transform(new CircleTransform()).into(viewHolder.thumbnail);

        // A score column value of "85" shows as "Score 85".
        viewHolder.score.setText("Score " + cursor.getString(cursor.getColumnIndex("score")));
        viewHolder.details.setText("Attempted - " + cursor.getString(cursor.getColumnIndex("numAttempted"))
                + " Solved - " + cursor.getString(cursor.getColumnIndex("numSolved")));

        return convertView;
    }

}
