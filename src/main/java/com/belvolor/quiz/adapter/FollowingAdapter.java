/*
 * Binds a cursor of followed users to list rows much like the followers list. getView positions
 * the shared cursor and either inflates following_list_item with a new FollowingHolder as its tag
 * or reuses a recycled row's tagged holder, then fills in the userName column. Unlike the
 * followers list, it first cancels any pending Picasso request for the avatar and resets it to the
 * placeholder. A load starts only when the icon column holds a non-empty string; null or empty
 * icons are logged and leave the placeholder showing.
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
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
 * Adapter for the following list
 * */
public class FollowingAdapter extends SimpleCursorAdapter {
    Context context;
    LayoutInflater inflater;
    int layout;
    FollowingHolder holder;

    Cursor cursor;

    public FollowingAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // Zero rows while no cursor is attached, so a null cursor is never asked for its count.
        return getCursor() == null ? 0 : getCursor().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Discarded on the recycled path, where the holder tagged at inflation is used instead.
        holder = new FollowingHolder(this);
        cursor = getCursor();
        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                // reuse
                holder = (FollowingHolder) convertView.getTag();
            } else{
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.following_list_item, parent, false);
                holder.profileImage = (ImageView) convertView.findViewById(R.id.followingItemProfileImageView);
                holder.userName = (TextView) convertView.findViewById(R.id.followingItemUserNameTextView);
                holder.addImage = (ImageView) convertView.findViewById(R.id.followingItemPersonAddImageView);

                convertView.setTag(holder);
            }
        }

        holder.userName.setText(cursor.getString(cursor.getColumnIndex("userName")));

        //Profile Image: a recycled row drops the previous user's picture first.
        Picasso.with(context).cancelRequest(holder.profileImage);
        // Because the placeholder is set before the checks below, a row whose icon is null or
        // empty shows the default avatar and not the previous user's picture.
        holder.profileImage.setImageResource(R.drawable.avatar_placeholder);
        if (cursor.getString(cursor.getColumnIndex("icon")) == null) {
            Log.e("null1", "icon");
        } else if (cursor.getString(cursor.getColumnIndex("icon")).equals("")) {
            Log.e("null2", cursor.getString(cursor.getColumnIndex("icon")));
        } else if (cursor.getString(cursor.getColumnIndex("icon")).isEmpty()) {
            Log.e("null3", cursor.getString(cursor.getColumnIndex("icon")));
        } else {
        Picasso.with(context)
                .load(cursor.getString(cursor.getColumnIndex("icon")))
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .transform(new CircleTransform())
                .into(holder.profileImage);
        }

        return convertView;
    }
}
