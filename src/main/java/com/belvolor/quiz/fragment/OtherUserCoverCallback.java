/*
 * Picasso target that paints the cover of OtherUserNonExistsFragment as coverLayout's background.
 * A loaded bitmap is wrapped in a BitmapDrawable built with the fragment's resources. The
 * placeholder given before loading and the error drawable given on failure are set exactly as they
 * arrive.
 */
package com.belvolor.quiz.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class OtherUserCoverCallback implements Target {
    final OtherUserNonExistsFragment fragment;

    OtherUserCoverCallback(OtherUserNonExistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        fragment.coverLayout.setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        fragment.coverLayout.setBackground(drawable);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        fragment.coverLayout.setBackground(drawable);
    }
}
