package com.belvolor.quiz.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.c.b.aq;
import com.c.b.bi;

/**
 * Sets the topic image as the background of topicDetailsUnFollowedImageLayout. getActivity() must
 * still be non-null when the load ends.
 */
class TopicUnfollowedImageCallback implements bi {
    final TopicDetailsUnFollowedFragment fragment;

    TopicUnfollowedImageCallback(TopicDetailsUnFollowedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap bitmap, aq loadedFrom) {
        // Wrapping with resources scales the bitmap for the screen density.
        fragment.topicDetailsUnFollowedImageLayout.setBackground(new BitmapDrawable(fragment.getActivity().getResources(), bitmap));
    }

    /**
     * Drawables supplied by the loader are applied as they are.
     */
    @Override
    public void a(Drawable drawable) {
        fragment.topicDetailsUnFollowedImageLayout.setBackground(drawable);
    }

    @Override
    public void b(Drawable drawable) {
        fragment.topicDetailsUnFollowedImageLayout.setBackground(drawable);
    }
}
