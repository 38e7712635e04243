/*
 * A Picasso Target that paints the downloaded bitmap as the background of the profile cover frame
 * and shows the placeholder until then. Failure changes nothing. Because Picasso keeps Targets
 * only as weak references, the caller must hold a strong reference while the load runs.
 */
package com.belvolor.quiz.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

class MyProfileBackgroundTarget implements Target {
    final MyProfileActivity activity;

    MyProfileBackgroundTarget(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Passing the activity's Resources sets the drawable's density, so the bitmap is scaled to
        // match the screen.
        activity.coverFrameLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        activity.coverFrameLayout.setBackground(placeHolderDrawable);
    }
}
