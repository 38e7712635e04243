/*
 * Lists another user's topic history from a cursor. Each row shows the topic_title column,
 * topic_score prefixed with "Score: ", topic_rank prefixed with "Rank: ", and a topic icon that
 * Picasso loads from topic_icon through CircleTransform. getView positions the shared cursor, then
 * inflates other_user_history_item with a new OtherUserHistoryHolder as its tag, or reuses the
 * holder tagged on a recycled row.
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
 * History list of another user
 * */

public class OtherUserHistoryAdapter extends SimpleCursorAdapter {
    Context context;
    LayoutInflater inflater;
    int layout;
    OtherUserHistoryHolder holder;

    Cursor cursor;

    public OtherUserHistoryAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // Zero rows while no cursor is attached.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Used only when a new row is inflated below; recycled rows bring their own tagged holder.
        holder = new OtherUserHistoryHolder(this);
        cursor = getCursor();
        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                // reuse
                holder = (OtherUserHistoryHolder) convertView.getTag();
            } else{
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.other_user_history_item, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.otherUserHistoryItemImageView);
                holder.title = (TextView) convertView.findViewById(R.id.otherUserHistoryTopicTitleTextView);
                holder.score = (TextView) convertView.findViewById(R.id.otherUserHistoryItemScoreTextView);
                holder.rank = (TextView) convertView.findViewById(R.id.otherUserHistoryItemRankTextView);

                convertView.setTag(holder);
            }
        }

        holder.title.setText(cursor.getString(cursor.getColumnIndex("topic_title")));
        // Score and rank are read as strings, so they appear exactly as stored in the cursor.
        holder.score.setText("Score: " + cursor.getString(cursor.getColumnIndex("topic_score")));
        holder.rank.setText("Rank: " + cursor.getString(cursor.getColumnIndex("topic_rank")));
        // Only the text before the first '?' is loaded, for example "t.png?x=2" gives "t.png"; the
        // topic placeholder covers both the loading period and a failed load.
        String iconUrl[] = cursor.getString(cursor.getColumnIndex("topic_icon")).split("\\?");
        Picasso.with(context)
                .load(iconUrl[0])
                .placeholder(R.drawable.topic_icon_placeholder)
                .error(R.drawable.topic_icon_placeholder)
                .transform(new CircleTransform())
                .into(holder.icon);

        return convertView;
    }
}
