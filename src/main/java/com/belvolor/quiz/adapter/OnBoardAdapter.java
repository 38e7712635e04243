/*
 * Fills the onboarding topic grid from a cursor. Each cell shows the title column, the
 * total_subscribed column followed by " Followers", and a topic icon that Picasso loads through
 * CircleTransform. getView moves the shared cursor to the cell's position, then inflates
 * on_board_grid_item with a new OnBoardHolder as its tag, or reuses the tagged holder of a
 * recycled cell. Every icon then gets a zero-saturation color filter, so it is drawn in grayscale.
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class OnBoardAdapter extends SimpleCursorAdapter {
    Context context;
    LayoutInflater inflater;
    int layout;
    OnBoardHolder holder;
    Cursor cursor;

    int selectedPosition = -1;

    public OnBoardAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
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

        // Superseded by the tagged holder whenever a recycled cell is passed in.
        holder = new OnBoardHolder(this);
        cursor = getCursor();

        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                // reuse
                holder = (OnBoardHolder) convertView.getTag();
            } else {
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.on_board_grid_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.onBoardTopicTitleTextView);
                holder.followers = (TextView) convertView.findViewById(R.id.onBoardFollowersTextView);
                holder.icon = (ImageView) convertView.findViewById(R.id.onBoardTopicIconImageView);
                holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.gridItemLayout);

                convertView.setTag(holder);
            }
        }

        holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.followers.setText(cursor.getString(cursor.getColumnIndex("total_subscribed")) + " Followers");
        // Splitting on '?' drops any query string: "a.png?s=1" becomes ["a.png", "s=1"] and only
        // the first part is loaded.
        String iconUrl[] = cursor.getString(cursor.getColumnIndex("icon")).split("\\?");
        // String.split drops trailing empty strings, so an icon of just "?" yields an empty array
        // and no load is started.
        if (!(iconUrl.length == 0)) {
            Picasso.with(context)
                    .load(iconUrl[0])
                    .placeholder(R.drawable.topic_icon_placeholder)
                    .transform(new CircleTransform())
                    .into(holder.icon);
        }
        // Show the icon in grayscale
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // Applied on every bind, so a recycled cell keeps the grayscale filter too.
        holder.icon.setColorFilter(filter);

        return convertView;
    }
}
