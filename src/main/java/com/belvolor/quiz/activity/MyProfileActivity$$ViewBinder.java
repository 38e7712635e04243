/*
 * Binds MyProfileActivity's list view from its layout by id, and clears it again on unbind. bind
 * must run after the layout is set, because the required lookup fails if that id is absent.
 */
package com.belvolor.quiz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class MyProfileActivity$$ViewBinder
  implements ButterKnife.ViewBinder<MyProfileActivity>
{
  @Override
  public void bind(ButterKnife.Finder finder, MyProfileActivity activity, Object source)
  {
    activity.myProfileListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.myProfileListView, "field 'myProfileListView'"), R.id.myProfileListView, "field 'myProfileListView'"));
  }

  @Override
  public void unbind(MyProfileActivity activity)
  {
    activity.myProfileListView = null;
  }
}
