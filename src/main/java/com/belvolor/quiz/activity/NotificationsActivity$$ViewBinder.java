/*
 * Binds the notifications screen's toolbar, blank-slate layout, text and button, list and progress
 * bar by id, and wires the blank-slate button's click. Each lookup is required, so a missing id or
 * a wrong view type fails with that field's description. unbind nulls all six fields, after which
 * the activity must not touch them.
 */
package com.belvolor.quiz.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class NotificationsActivity$$ViewBinder
  implements ButterKnife.ViewBinder<NotificationsActivity>
{
  @Override
  public void bind(ButterKnife.Finder finder, NotificationsActivity activity, Object source)
  {
    activity.notificationsToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.notificationsToolBar, "field 'notificationsToolBar'"), R.id.notificationsToolBar, "field 'notificationsToolBar'"));
    activity.notificationBlankSlateLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.notificationBlankSlateLayout, "field 'notificationBlankSlateLayout'"), R.id.notificationBlankSlateLayout, "field 'notificationBlankSlateLayout'"));
    activity.notificationBlankSlateTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.notificationBlankSlateTextView, "field 'notificationBlankSlateTextView'"), R.id.notificationBlankSlateTextView, "field 'notificationBlankSlateTextView'"));
    // Looked up once and used twice: cast into the button field, and given a click listener built
    // from this binder and the activity. The description names notificationRetry because both
    // depend on this view.
    View view = (View)finder.findRequiredView(source, R.id.notificationBlankSlateButton, "field 'notificationBlankSlateButton' and method 'notificationRetry'");
    activity.notificationBlankSlateButton = ((TextView)finder.castView(view, R.id.notificationBlankSlateButton, "field 'notificationBlankSlateButton'"));
    view.setOnClickListener(new NotificationsRetryClickListener(this, activity));
    activity.notificationsListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.notificationsListView, "field 'notificationsListView'"), R.id.notificationsListView, "field 'notificationsListView'"));
    activity.notificationsProgressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.notificationsProgressBar, "field 'notificationsProgressBar'"), R.id.notificationsProgressBar, "field 'notificationsProgressBar'"));
  }

  @Override
  public void unbind(NotificationsActivity activity)
  {
    // Only the fields are cleared; the click listener set in bind is left on the button view.
    activity.notificationsToolBar = null;
    activity.notificationBlankSlateLayout = null;
    activity.notificationBlankSlateTextView = null;
    activity.notificationBlankSlateButton = null;
    activity.notificationsListView = null;
    activity.notificationsProgressBar = null;
  }
}
