/*
 * Fills the landing grid of all topics from a cursor. Each cell shows the title column, a follower
 * count with a singular or plural word, and a topic icon that Picasso loads through
 * CircleTransform. getView positions the shared cursor, then inflates landing_all_topics_grid_item
 * with a new TopicsGridHolder as its tag, or reuses a recycled cell's tagged holder. When the icon
 * column has nothing before its first '?', the placeholder drawable itself is loaded through the
 * same transform.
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

public class TopicsGridAdapter extends SimpleCursorAdapter {

    Context context;
    LayoutInflater inflater;
    int layout;
    TopicsGridHolder holder;
    Cursor cursor;

    public TopicsGridAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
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

        // Replaced by the tagged holder on recycled cells.
        holder = new TopicsGridHolder(this);
        cursor = getCursor();
        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                // reuse
                holder = (TopicsGridHolder) convertView.getTag();
            } else{
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.landing_all_topics_grid_item, parent, false);
                holder.avatar = (ImageView) convertView.findViewById(R.id.landingAllTopicAvatar);
                holder.title = (TextView) convertView.findViewById(R.id.landingAllTopicTitleTextView);
                holder.followers = (TextView) convertView.findViewById(R.id.landingAllTopicUserFollowing);

                convertView.setTag(holder);
            }
        }

        holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        // The count is shown as text but compared as an int: 0 gives "0 follower", 1 gives "1
        // follower", 2 gives "2 followers".
        holder.followers.setText(cursor.getString(cursor.getColumnIndex("total_subscribed")) + (cursor.getInt(cursor.getColumnIndex("total_subscribed")) >= 2 ? " followers" : " follower"));
        String iconUrl[] = cursor.getString(cursor.getColumnIndex("icon")).split("\\?");
        // An icon such as "?v=1" splits into ["", "v=1"], so iconUrl[0] is empty and the else
        // branch loads the placeholder instead.
        if (!iconUrl[0].isEmpty()) {
            Picasso.with(context)
                    .load(iconUrl[0])
                    .placeholder(R.drawable.topic_icon_placeholder)
                    .transform(new CircleTransform())
                    .into(holder.avatar);
        } else {
            Picasso.with(context)
                    .load(R.drawable.topic_icon_placeholder)
                    .placeholder(R.drawable.topic_icon_placeholder)
                    .transform(new CircleTransform())
                    .into(holder.avatar);
        }

        return convertView;
    }
}
