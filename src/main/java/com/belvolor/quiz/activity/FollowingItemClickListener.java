/*
 * Opens OtherUserProfileActivity for a tapped following row, passing the row id as "userId" and
 * "Following" as the source.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped user's profile. A row's id is the user's id.
 */
class FollowingItemClickListener implements AdapterView.OnItemClickListener {
    final FollowingActivity activity;

    FollowingItemClickListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OtherUserProfileActivity.class);
        // id is a long, so the profile screen has to read it as a long extra; an int read would
        // not find it.
        intent.putExtra("userId", id);
        intent.putExtra("source", "Following");
        activity.startActivity(intent);
    }
}
