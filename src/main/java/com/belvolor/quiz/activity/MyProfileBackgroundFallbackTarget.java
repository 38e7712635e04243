/*
 * A Picasso Target that shows a loaded image as the background of the profile's cover frame. The
 * placeholder is shown while loading, and a failed load leaves the background as it is. Picasso
 * holds Targets only weakly, so the caller has to keep a reference to this object until the load
 * ends.
 */
package com.belvolor.quiz.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

class MyProfileBackgroundFallbackTarget implements Target {
    final MyProfileActivity activity;

    MyProfileBackgroundFallbackTarget(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Building the BitmapDrawable with the activity's Resources scales it for the screen
        // density.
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
