package com.belvolor.quiz.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.c.b.aq;
import com.c.b.bi;

/**
 * Every callback sets coverFrameLayout's background. This happens whether it receives a drawable
 * or a loaded bitmap.
 */
class TopicImageLoadCallback
  implements bi
{
  final OtherUserExistsFragment fragment;

  TopicImageLoadCallback(OtherUserExistsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void a(Drawable drawable)
  {
    this.fragment.coverFrameLayout.setBackground(drawable);
  }

  @Override
  public void a(Bitmap bitmap, aq from)
  {
    this.fragment.coverFrameLayout.setBackground(new BitmapDrawable(this.fragment.getResources(), bitmap));
  }

  @Override
  public void b(Drawable drawable)
  {
    this.fragment.coverFrameLayout.setBackground(drawable);
  }
}
