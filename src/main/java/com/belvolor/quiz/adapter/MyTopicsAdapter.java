/*
 * Fills the landing grid of the user's own topics from a cursor. Each cell shows the title column,
 * the rank column prefixed with "Rank: ", and a topic icon that Picasso loads through
 * CircleTransform. getView moves the shared cursor to the cell's position, then inflates
 * landing_my_topics_grid_item with a new MyTopicsHolder as its tag, or reuses the holder tagged on
 * a recycled cell.
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belvolor.quiz.R;
import com.belvolor.quiz.jobs.CircleTransform;

/**
 * Adapter for the landing my topics grid
 * */
public class MyTopicsAdapter extends SimpleCursorAdapter {

    Context context;
    LayoutInflater inflater;
    int layout;
    MyTopicsHolder holder;
    Cursor cursor;

    public MyTopicsAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // Zero cells while getCursor() returns null.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the recycled cell's tagged holder whenever convertView is not null.
        holder = new MyTopicsHolder(this);
        cursor = getCursor();
        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                holder = (MyTopicsHolder) convertView.getTag();
            } else {
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.landing_my_topics_grid_item, parent, false);
                holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.landingMyTopicsGridItemLayout);
                holder.avatar = (ImageView) convertView.findViewById(R.id.landingMyTopicAvatar);
                holder.title = (TextView) convertView.findViewById(R.id.landingMyTopicTitleTextView);
                holder.rank = (TextView) convertView.findViewById(R.id.landingMyTopicRankTextView);

                convertView.setTag(holder);
            }
        }

        holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.rank.setText("Rank: " + cursor.getString(cursor.getColumnIndex("rank")));

        // Keeps only the part before the first '?': "a.png?v=3" splits into ["a.png", "v=3"] and
        // only "a.png" is handed to Picasso.
        String iconUrl[] = cursor.getString(cursor.getColumnIndex("icon")).split("\\?");
        // The topic placeholder shows while the icon loads and again if the load fails.
        Picasso.with(context)
                .load(iconUrl[0])
                .placeholder(R.drawable.topic_icon_placeholder)
                .error(R.drawable.topic_icon_placeholder)
                .transform(new CircleTransform())
                .into(holder.avatar);

        return convertView;
    }
}
