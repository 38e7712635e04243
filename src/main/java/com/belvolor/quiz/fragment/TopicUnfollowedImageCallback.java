/*
 * Picasso target that paints the topic image of TopicDetailsUnFollowedFragment as the background
 * of topicDetailsUnFollowedImageLayout. A loaded bitmap is wrapped in a BitmapDrawable built with
 * the activity's resources. The placeholder given before loading and the error drawable given on
 * failure are set as they arrive.
 */
package com.belvolor.quiz.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class TopicUnfollowedImageCallback implements Target {
    final TopicDetailsUnFollowedFragment fragment;

    TopicUnfollowedImageCallback(TopicDetailsUnFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        fragment.topicDetailsUnFollowedImageLayout.setBackground(new BitmapDrawable(fragment.getActivity().getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        fragment.topicDetailsUnFollowedImageLayout.setBackground(drawable);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        fragment.topicDetailsUnFollowedImageLayout.setBackground(drawable);
    }
}
