/*
 * Binds MyTopicsActivity's grid view and toolbar by id, and nulls both on unbind. Each lookup is
 * required, so bind fails with the field's description if either id is missing or the view has
 * another type.
 */
package com.belvolor.quiz.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class MyTopicsActivity$$ViewBinder
  implements ButterKnife.ViewBinder<MyTopicsActivity>
{
  @Override
  public void bind(ButterKnife.Finder finder, MyTopicsActivity activity, Object source)
  {
    activity.myTopicsGridView = ((GridView)finder.castView((View)finder.findRequiredView(source, R.id.myTopicsGridView, "field 'myTopicsGridView'"), R.id.myTopicsGridView, "field 'myTopicsGridView'"));
    activity.myTopicsToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.myTopicsToolBar, "field 'myTopicsToolBar'"), R.id.myTopicsToolBar, "field 'myTopicsToolBar'"));
  }

  @Override
  public void unbind(MyTopicsActivity activity)
  {
    activity.myTopicsGridView = null;
    activity.myTopicsToolBar = null;
  }
}
