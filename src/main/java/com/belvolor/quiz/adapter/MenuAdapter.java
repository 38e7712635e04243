/*
 * Renders navigation menu rows from a list of LabeledId items. Each row shows the item's id as an
 * image resource and its label as the title. A row is inflated from navigation_menu_list_item only
 * when no recycled view is offered. Its icon, title and badge views are looked up once and kept in
 * a MenuHolder tagged on the row, so later binds skip the lookups.
 */
package com.belvolor.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolor.quiz.R;
import com.belvolor.quiz.model.LabeledId;

import java.util.ArrayList;

/**
 * Custom adapter for Menu
 * */
public class MenuAdapter extends ArrayAdapter {

    Context context;
    LayoutInflater inflater;
    int layout;
    /**
     * This is the same list handed to ArrayAdapter; getView casts each element to LabeledId, so
     * the list must hold only LabeledId objects.
     */
    ArrayList items;
    MenuHolder holder;

    public MenuAdapter(Context context, int layout, ArrayList items) {
        super(context, layout, items);
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.navigation_menu_list_item, parent, false);
            holder = new MenuHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.navigationMenuListItemImageView);
            holder.title = (TextView) convertView.findViewById(R.id.navigationMenuListItemTitleTextView);
            holder.badge = (TextView) convertView.findViewById(R.id.notificationsNavBarCountTextView);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }

        LabeledId item = (LabeledId) items.get(position);
        // getId() is passed straight to setImageResource as a drawable resource id.
        holder.icon.setImageResource(item.getId());
        if (((LabeledId) items.get(position)).getLabel().equals("Notifications")) {
        }
        holder.title.setText(item.getLabel());
        return convertView;
    }
}
