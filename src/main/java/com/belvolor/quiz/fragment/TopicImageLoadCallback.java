/*
 * Picasso target that paints the cover image of OtherUserExistsFragment as the background of its
 * coverFrameLayout. The placeholder, the loaded bitmap or the failure drawable each replace the
 * background in turn.
 */
package com.belvolor.quiz.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class TopicImageLoadCallback
  implements Target
{
  final OtherUserExistsFragment fragment;

  TopicImageLoadCallback(OtherUserExistsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onBitmapFailed(Drawable drawable)
  {
    // Picasso passes the error drawable here, or null if none was set, and null clears the
    // background.
    this.fragment.coverFrameLayout.setBackground(drawable);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
  {
    // Wrapping the bitmap with the fragment's resources gives the drawable the screen's density.
    this.fragment.coverFrameLayout.setBackground(new BitmapDrawable(this.fragment.getResources(), bitmap));
  }

  @Override
  public void onPrepareLoad(Drawable drawable)
  {
    this.fragment.coverFrameLayout.setBackground(drawable);
  }
}
