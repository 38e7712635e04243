/*
 * Turns leader-board cursor rows into list items that show a rank, a user name, a score, a
 * circular avatar and a following marker. getView moves the cursor to the row, reuses the
 * TopicLeaderBoardHolder stored in a recycled view's tag or inflates topic_leader_board_item and
 * caches its views, then fills them from the user_* and following columns. The avatar URL is
 * loaded as stored.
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
 * Topics Leader Board Cursor Adapter
 */
public class TopicLeaderBoardAdapter extends SimpleCursorAdapter {

    Context context;
    int layoutId;
    LayoutInflater inflater;
    Cursor cursor;

    public TopicLeaderBoardAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.context = context;
        this.layoutId = layout;
    }

    @Override
    public int getCount() {
        // A null cursor gives zero rows, so the list stays empty until data is present.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cursor = getCursor();

        // Replaced by the recycled view's tag when convertView is reused. Otherwise it receives
        // the newly found views.
        TopicLeaderBoardHolder viewHolder = new TopicLeaderBoardHolder(this);

        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                viewHolder = (TopicLeaderBoardHolder) convertView.getTag();
            } else {
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.topic_leader_board_item, parent, false);

                viewHolder.layoutView = (RelativeLayout) convertView.findViewById(R.id.topicLeaderBoardLayout);

                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.topicLeaderBoardItemUserProfileImageView);
                viewHolder.title = (TextView) convertView.findViewById(R.id.topicLeaderBoardItemUserNameTextView);
                viewHolder.rank = (TextView) convertView.findViewById(R.id.topicLeaderBoardRankTextView);
                viewHolder.score = (TextView) convertView.findViewById(R.id.topicLeaderBoardItemScoreNumberTextView);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.topicLeaderBoardIsFollowingImageView);
                convertView.setTag(viewHolder);
            }
        }

        // Score, name and rank are read as strings, so numeric columns appear exactly as the
        // cursor converts them.
        viewHolder.score.setText(cursor.getString(cursor.getColumnIndex("user_score")));
        viewHolder.title.setText(cursor.getString(cursor.getColumnIndex("user_name")));
        viewHolder.rank.setText(cursor.getString(cursor.getColumnIndex("user_rank")));

        // The following column is compared to "true" ignoring case, so "TRUE" or "True" also show
        // the marker.
        if (cursor.getString(cursor.getColumnIndex("following")).equalsIgnoreCase("true")) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the marker but keeps its space, so rows without it keep the same
            // layout as rows with it.
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }

        // Load the user's avatar into the image view
        Picasso.with(context).load(cursor.getString(cursor.getColumnIndex("user_icon"))).placeholder(R.drawable.avatar_placeholder).
                error(R.drawable.avatar_placeholder).transform(new CircleTransform()).into(viewHolder.avatar);

        return convertView;
    }

}
