/*
 * Connects all nine view fields of the unfollowed topic fragment to views in the inflated layout.
 * For the follow button, the play button and the leaderboard button, it also attaches a click
 * listener built from this binder and the fragment. Those three views are the ones the fragment
 * marks with @OnClick. Unbind nulls each of the nine fields, so the fragment holds no view after
 * its layout goes away. The fragment's click handlers therefore work only after bind has run on
 * the fragment's root view.
 */
package com.belvolor.quiz.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class TopicDetailsUnFollowedFragment$$ViewBinder
  implements ButterKnife.ViewBinder<TopicDetailsUnFollowedFragment>
{
  public void bind(ButterKnife.Finder finder, TopicDetailsUnFollowedFragment fragment, Object source)
  {
    // Each findRequiredView fails with its quoted description when the id is missing from source,
    // and castView then checks the view's type, reusing that same description in its error.
    fragment.topicDetailUnFollowedToolBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailUnFollowedToolBar, "field 'topicDetailUnFollowedToolBar'"), R.id.topicDetailUnFollowedToolBar, "field 'topicDetailUnFollowedToolBar'"));
    fragment.topicDetailsUnFollowedImageLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedImageLayout, "field 'topicDetailsUnFollowedImageLayout'"), R.id.topicDetailsUnFollowedImageLayout, "field 'topicDetailsUnFollowedImageLayout'"));
    // The looked-up view is kept in a local variable so that one lookup serves both the field and
    // its click listener; the description names both the field and the method.
    View view = (View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedFab, "field 'topicDetailsUnFollowedFab' and method 'startFollowing'");
    fragment.topicDetailsUnFollowedFab = ((FloatingActionButton)finder.castView(view, R.id.topicDetailsUnFollowedFab, "field 'topicDetailsUnFollowedFab'"));
    // The listener gets both this binder and the fragment whose handler the click must reach.
    view.setOnClickListener(new TopicUnfollowedFollowClickListener(this, fragment));
    fragment.topicDetailsUnFollowedDescriptionTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedDescriptionTextView, "field 'topicDetailsUnFollowedDescriptionTextView'"), R.id.topicDetailsUnFollowedDescriptionTextView, "field 'topicDetailsUnFollowedDescriptionTextView'"));
    // The local view variable is reused for the play button: looked up once, cast into the field,
    // then given its listener.
    view = (View)finder.findRequiredView(source, R.id.topicDetailUnFollowedPlayButton, "field 'topicDetailUnFollowedPlayButton' and method 'startPlaying'");
    fragment.topicDetailUnFollowedPlayButton = ((Button)finder.castView(view, R.id.topicDetailUnFollowedPlayButton, "field 'topicDetailUnFollowedPlayButton'"));
    view.setOnClickListener(new TopicUnfollowedPlayClickListener(this, fragment));
    // The same reuse pattern applies to the leaderboard button.
    view = (View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedLeaderBoardButton, "field 'topicDetailsUnFollowedLeaderBoardButton' and method 'showLeaderBoard'");
    fragment.topicDetailsUnFollowedLeaderBoardButton = ((Button)finder.castView(view, R.id.topicDetailsUnFollowedLeaderBoardButton, "field 'topicDetailsUnFollowedLeaderBoardButton'"));
    view.setOnClickListener(new TopicUnfollowedLeaderboardClickListener(this, fragment));
    // The remaining three views are field-only bindings with no click handling.
    fragment.topicDetailsUnFollowedTopicNameTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedTopicNameTextView, "field 'topicDetailsUnFollowedTopicNameTextView'"), R.id.topicDetailsUnFollowedTopicNameTextView, "field 'topicDetailsUnFollowedTopicNameTextView'"));
    fragment.topicAvatarUnFollowedImageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.topicAvatarUnFollowedImageView, "field 'topicAvatarUnFollowedImageView'"), R.id.topicAvatarUnFollowedImageView, "field 'topicAvatarUnFollowedImageView'"));
    fragment.topicDetailsUnFollowedFollowersTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.topicDetailsUnFollowedFollowersTextView, "field 'topicDetailsUnFollowedFollowersTextView'"), R.id.topicDetailsUnFollowedFollowersTextView, "field 'topicDetailsUnFollowedFollowersTextView'"));
  }

  /**
   * Clears the same nine fields bound above. The click listeners that bind set remain on the views
   * themselves.
   */
  public void unbind(TopicDetailsUnFollowedFragment fragment)
  {
    fragment.topicDetailUnFollowedToolBar = null;
    fragment.topicDetailsUnFollowedImageLayout = null;
    fragment.topicDetailsUnFollowedFab = null;
    fragment.topicDetailsUnFollowedDescriptionTextView = null;
    fragment.topicDetailUnFollowedPlayButton = null;
    fragment.topicDetailsUnFollowedLeaderBoardButton = null;
    fragment.topicDetailsUnFollowedTopicNameTextView = null;
    fragment.topicAvatarUnFollowedImageView = null;
    fragment.topicDetailsUnFollowedFollowersTextView = null;
  }
}
