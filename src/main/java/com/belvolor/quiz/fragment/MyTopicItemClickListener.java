/*
 * Opens the topic details screen when a row in the my-topics list is tapped. It sends the same
 * Landing source tag and topicId extra as the all-topics listener, so the details screen cannot
 * tell which list started it.
 */
package com.belvolor.quiz.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvolor.quiz.activity.TopicDetailsActivity;

class MyTopicItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyTopicsFragment fragment;

  MyTopicItemClickListener(MyTopicsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    long itemId = parent.getAdapter().getItemId(position);
    Intent intent = new Intent(this.fragment.getActivity(), TopicDetailsActivity.class);
    intent.putExtra("Screen Source", "Landing");
    // The id is stored as a long, and the detail fragments here read it back with getLong.
    intent.putExtra("topicId", itemId);
    this.fragment.startActivity(intent);
  }
}
