/*
 * Copies each view of the quiz finish layout into the matching field of a QuizFinishActivity and
 * attaches click listeners to the three buttons, then clears those fields again on unbind.
 * ButterKnife calls bind with a Finder and a source to search, and calls unbind when the target
 * lets its views go. Every field set in bind is nulled in unbind, so adding a bound view means
 * editing both methods.
 */
package com.belvolor.quiz.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

/**
 * The fields are written directly and have no access modifier on the activity, so this binder has
 * to stay in the same package as QuizFinishActivity.
 */
public class QuizFinishActivity$$ViewBinder implements ButterKnife.ViewBinder<QuizFinishActivity> {
  /**
   * Each pair of steps looks a view up by id in source, then casts it to the field's declared
   * type. The quoted text goes into the error if the id is absent or the view has another type, so
   * a layout lacking any one of these ids fails the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final QuizFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quizFinishTopicCoverImageView, "field 'quizFinishTopicCoverImageView'");
    target.quizFinishTopicCoverImageView = finder.castView(view, R.id.quizFinishTopicCoverImageView, "field 'quizFinishTopicCoverImageView'");
    view = finder.findRequiredView(source, R.id.quizFinishTopicImageView, "field 'quizFinishTopicImageView'");
    target.quizFinishTopicImageView = finder.castView(view, R.id.quizFinishTopicImageView, "field 'quizFinishTopicImageView'");
    view = finder.findRequiredView(source, R.id.quizFinishResultTextView, "field 'quizFinishResultTextView'");
    target.quizFinishResultTextView = finder.castView(view, R.id.quizFinishResultTextView, "field 'quizFinishResultTextView'");
    view = finder.findRequiredView(source, R.id.quizFinishTotalScoreTextView, "field 'quizFinishTotalScoreTextView'");
    target.quizFinishTotalScoreTextView = finder.castView(view, R.id.quizFinishTotalScoreTextView, "field 'quizFinishTotalScoreTextView'");
    view = finder.findRequiredView(source, R.id.quizFinishCorrectAnswersTextView, "field 'quizFinishCorrectAnswersTextView'");
    target.quizFinishCorrectAnswersTextView = finder.castView(view, R.id.quizFinishCorrectAnswersTextView, "field 'quizFinishCorrectAnswersTextView'");
    // The description names both the field and a click method, since this same view also gets a
    // listener just below.
    view = finder.findRequiredView(source, R.id.quizFinishPlayAgainButton, "field 'quizFinishPlayAgainButton' and method 'playAgain'");
    target.quizFinishPlayAgainButton = finder.castView(view, R.id.quizFinishPlayAgainButton, "field 'quizFinishPlayAgainButton'");
    // The listener is built from this binder and the target, and it is set on the found view after
    // the cast, so the field and the listener share one Button.
    view.setOnClickListener(new PlayAgainClickListener(this, target));
    view = finder.findRequiredView(source, R.id.quizFinishLeaderBoardButton, "field 'quizFinishLeaderBoardButton' and method 'showLeaderBoard'");
    target.quizFinishLeaderBoardButton = finder.castView(view, R.id.quizFinishLeaderBoardButton, "field 'quizFinishLeaderBoardButton'");
    view.setOnClickListener(new ShowLeaderBoardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.quizFinishShareButton, "field 'quizFinishShareButton' and method 'pleaseShare'");
    target.quizFinishShareButton = finder.castView(view, R.id.quizFinishShareButton, "field 'quizFinishShareButton'");
    view.setOnClickListener(new ShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.quizFinishSocialTextView, "field 'quizFinishSocialTextView'");
    target.quizFinishSocialTextView = finder.castView(view, R.id.quizFinishSocialTextView, "field 'quizFinishSocialTextView'");
    view = finder.findRequiredView(source, R.id.quizFinishToolBar, "field 'quizFinishToolBar'");
    target.quizFinishToolBar = finder.castView(view, R.id.quizFinishToolBar, "field 'quizFinishToolBar'");
    view = finder.findRequiredView(source, R.id.quizFinishToolBarTextView, "field 'quizFinishToolBarTextView'");
    target.quizFinishToolBarTextView = finder.castView(view, R.id.quizFinishToolBarTextView, "field 'quizFinishToolBarTextView'");
    view = finder.findRequiredView(source, R.id.quizFinishCoverLayout, "field 'quizFinishCoverLayout'");
    target.quizFinishCoverLayout = finder.castView(view, R.id.quizFinishCoverLayout, "field 'quizFinishCoverLayout'");
    view = finder.findRequiredView(source, R.id.quizFinishTopicName, "field 'quizFinishTopicName'");
    target.quizFinishTopicName = finder.castView(view, R.id.quizFinishTopicName, "field 'quizFinishTopicName'");
  }

  /**
   * Only drops the thirteen view references; the click listeners set in bind are not removed from
   * the views.
   */
  @Override public void unbind(QuizFinishActivity target) {
    target.quizFinishTopicCoverImageView = null;
    target.quizFinishTopicImageView = null;
    target.quizFinishResultTextView = null;
    target.quizFinishTotalScoreTextView = null;
    target.quizFinishCorrectAnswersTextView = null;
    target.quizFinishPlayAgainButton = null;
    target.quizFinishLeaderBoardButton = null;
    target.quizFinishShareButton = null;
    target.quizFinishSocialTextView = null;
    target.quizFinishToolBar = null;
    target.quizFinishToolBarTextView = null;
    target.quizFinishCoverLayout = null;
    target.quizFinishTopicName = null;
  }
}
