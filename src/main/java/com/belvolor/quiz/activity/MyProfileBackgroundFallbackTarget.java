package com.belvolor.quiz.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image target for the profile cover. It sets the placeholder, then the loaded bitmap, as the
 * frame's background.
 */
class MyProfileBackgroundFallbackTarget implements com.c.b.bi {
    final MyProfileActivity activity;

    MyProfileBackgroundFallbackTarget(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, com.c.b.aq from) {
        activity.coverFrameLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }

    /**
     * A failed load changes nothing, so any placeholder already set stays visible.
     */
    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void b(Drawable placeHolderDrawable) {
        activity.coverFrameLayout.setBackground(placeHolderDrawable);
    }
}
