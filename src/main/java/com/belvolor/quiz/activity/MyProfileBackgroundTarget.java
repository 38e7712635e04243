package com.belvolor.quiz.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image target for the profile cover. The placeholder and then the loaded bitmap become the
 * frame's background.
 */
class MyProfileBackgroundTarget implements com.c.b.bi {
    final MyProfileActivity activity;

    MyProfileBackgroundTarget(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, com.c.b.aq from) {
        activity.coverFrameLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }

    /**
     * A failed load leaves the current background, such as the placeholder, in place.
     */
    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void b(Drawable placeHolderDrawable) {
        activity.coverFrameLayout.setBackground(placeHolderDrawable);
    }
}
