/*
 * Binds a cursor of notifications to list rows, each showing the message column and an avatar that
 * Picasso loads from the avatar column through CircleTransform. getView positions the shared
 * cursor, then inflates notifications_list_item with a new NotificationsHolder as its tag, or
 * takes the holder from a recycled row's tag. The avatar load starts before the message text is
 * set.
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

public class NotificationsAdapter extends SimpleCursorAdapter{

    Context context;
    LayoutInflater inflater;
    int layout;
    NotificationsHolder holder;
    Cursor cursor;

    public NotificationsAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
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
        // Kept only for newly inflated rows; recycled rows supply their own tagged holder.
        holder = new NotificationsHolder(this);
        cursor = getCursor();
        if (cursor.moveToPosition(position)) {
            if (convertView != null) {
                holder = (NotificationsHolder) convertView.getTag();
            } else {
                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.notifications_list_item, parent, false);
                holder.message = (TextView) convertView.findViewById(R.id.notificationMessageTextView);
                holder.avatar = (ImageView) convertView.findViewById(R.id.notificationsImageView);

                convertView.setTag(holder);
            }
        }

        // Unlike the topic adapters, only a placeholder is given for the loading period, with no
        // separate error drawable.
        Picasso.with(context)
                .load(cursor.getString(cursor.getColumnIndex("avatar")))
                .placeholder(R.drawable.avatar_placeholder)
                .transform(new CircleTransform())
                .into(holder.avatar);

        holder.message.setText(cursor.getString(cursor.getColumnIndex("message")));

        return convertView;
    }
}
