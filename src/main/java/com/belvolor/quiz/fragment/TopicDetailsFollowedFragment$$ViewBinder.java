/*
 * Connects the fragment's history list field to the ListView with id topicDetailsFollowedListView
 * in the inflated layout, and clears the field again on unbind so the fragment keeps no reference
 * to a destroyed view.
 */
package com.belvolor.quiz.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class TopicDetailsFollowedFragment$$ViewBinder
  implements ButterKnife.ViewBinder<TopicDetailsFollowedFragment>
{
  public void bind(ButterKnife.Finder finder, TopicDetailsFollowedFragment fragment, Object source)
  {
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // checks that the view really is a ListView.
    fragment.topicDetailsFollowedListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailsFollowedListView, "field 'topicDetailsFollowedListView'"), R.id.topicDetailsFollowedListView, "field 'topicDetailsFollowedListView'"));
  }

  public void unbind(TopicDetailsFollowedFragment fragment)
  {
    fragment.topicDetailsFollowedListView = null;
  }
}
