/*
 * Shows the result of a finished quiz for one topic and offers to replay it, open its leaderboard
 * or share the score. onCreate reads the score figures and topicId from the launching intent and
 * loads the topic from QuizDatabase. It then logs a visit, picks a message from the score
 * percentage and fills the bound views, and the click handlers later read those same fields.
 * onResume queues a topic loading job each time the screen returns. The replay and leaderboard
 * handlers also send a Mixpanel event with the score fields.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.Picasso;
import com.google.android.gms.analytics.HitBuilders;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.TopicsLoader;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.CircleTransform;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.TopicSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizFinishActivity extends TrackedActivity {

	@Bind(R.id.quizFinishTopicCoverImageView)
	ImageView quizFinishTopicCoverImageView;

	@Bind(R.id.quizFinishTopicImageView)
	ImageView quizFinishTopicImageView;

	@Bind(R.id.quizFinishCoverLayout)
	RelativeLayout quizFinishCoverLayout;

	@Bind(R.id.quizFinishToolBar)
	Toolbar quizFinishToolBar;

	@Bind(R.id.quizFinishToolBarTextView)
	TextView quizFinishToolBarTextView;

	@Bind(R.id.quizFinishResultTextView)
	TextView quizFinishResultTextView;

	@Bind(R.id.quizFinishTotalScoreTextView)
	TextView quizFinishTotalScoreTextView;

	@Bind(R.id.quizFinishCorrectAnswersTextView)
	TextView quizFinishCorrectAnswersTextView;

	@Bind(R.id.quizFinishTopicName)
	TextView quizFinishTopicName;

	@Bind(R.id.quizFinishPlayAgainButton)
	Button quizFinishPlayAgainButton;

	@Bind(R.id.quizFinishLeaderBoardButton)
	Button quizFinishLeaderBoardButton;

	@Bind(R.id.quizFinishShareButton)
	Button quizFinishShareButton;

	@Bind(R.id.quizFinishSocialTextView)
	TextView quizFinishSocialTextView;

	/**
	 * Copied from intent extras in onCreate; the click handlers and updateResultMessage read them
	 * afterwards.
	 */
	int wrongAnswers;
	int correctAnswers;
	int totalScore;
	String resultMessage;
	/**
	 * Loaded once in onCreate from topicId; its title, icon and coverImage feed the views, the
	 * events and the share text.
	 */
	TopicSummary topic;
	Long topicId;
	JobManager dataManager;
	int maxScore;
	String sourceScreen;

	/**
	 * Used both as the analytics event prefix and as the log tag.
	 */
	final String activityName = getClass().getSimpleName();

	/**
	 * Sends a tracker event and a Mixpanel "Click" event, then starts a new quiz on the same topic
	 * with "Quiz finish" as its source. It finishes this activity, so back does not return to the
	 * old result.
	 */
	@OnClick(R.id.quizFinishPlayAgainButton)
	public void playAgain() {

		// Analytics
		App.getTracker().send(
				new HitBuilders.EventBuilder(activityName + " Play quiz again Button", "Clicked").build());

		// Mixpanel
		eventProperties = new JSONObject();
		// A JSONException skips the remaining puts, but the partly filled object is still tracked
		// below.
		try {
			eventProperties.put("Topic Name", topic.title);
			eventProperties.put("View Type", "Button");
			eventProperties.put("Screen", "Quiz Finish");
			eventProperties.put("View Name", "Play Again");
			eventProperties.put("User Id", App.getStoredUserId());
			eventProperties.put("User Name", App.getUsername());

			eventProperties.put("Total wrong answers", wrongAnswers);
			eventProperties.put("Total Correct answers", correctAnswers);
			eventProperties.put("Total score", totalScore);
			eventProperties.put("Max score of quiz", maxScore);

		} catch (JSONException e) {
			Log.e(activityName, "Mixpanel", e);
		}

		// With no Mixpanel instance the event is dropped, while navigation below still goes ahead.
		if (App.getMixpanel() != null)
			App.getMixpanel().track("Click", eventProperties);

		Intent intent = new Intent(this, QuizActivity.class);
		intent.putExtra("Screen Source", "Quiz finish");
		intent.putExtra("topicId", topicId);
		startActivity(intent);
		finish();

	}

	/**
	 * Sends the same events as playAgain under another view name. This activity is not finished,
	 * so back from the leaderboard returns here.
	 */
	@OnClick(R.id.quizFinishLeaderBoardButton)
	public void showLeaderBoard() {

		// Analytics
		App.getTracker().send(
				new HitBuilders.EventBuilder(activityName + " Show leaderboard Button", "Clicked").build());

		// Mixpanel
		eventProperties = new JSONObject();
		try {
			eventProperties.put("Topic Name", topic.title);
			eventProperties.put("View Type", "Button");
			eventProperties.put("Screen", "Quiz Finish");
			eventProperties.put("View Name", "View Leaderboard");
			eventProperties.put("User Id", App.getStoredUserId());
			eventProperties.put("User Name", App.getUsername());

			eventProperties.put("Total wrong answers", wrongAnswers);
			eventProperties.put("Total Correct answers", correctAnswers);
			eventProperties.put("Total score", totalScore);
			eventProperties.put("Max score of quiz", maxScore);

		} catch (JSONException e) {
			Log.e(activityName, "Mixpanel", e);
		}

		if (App.getMixpanel() != null)
			App.getMixpanel().track("Click", eventProperties);

		Intent intent = new Intent(this, TopicLeaderBoardActivity.class);
		intent.putExtra("topicId", topicId);
		startActivity(intent);

	}

	/**
	 * Sends only the tracker event, with no Mixpanel event.
	 */
	@OnClick(R.id.quizFinishShareButton)
	public void pleaseShare() {

		// Analytics
		App.getTracker().send(
				new HitBuilders.EventBuilder(activityName + " Share quiz results Button", "Clicked").build());

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);

		share.putExtra(
				Intent.EXTRA_TEXT,
				"Hey, I scored "
						+ totalScore
						+ " out of "
						+ maxScore
						+ " in "
						+ topic.title
						+ " quiz on Hapo. What's your rank? Let's compete in programming quizzes on Hapo! Download Hapo here " + "https://play.google.com/store/apps/details?id=" + getPackageName());

		share.setType("text/plain");

		startActivity(Intent.createChooser(share,
				"Share your results with your friends!"));

	}

	/**
	 * Each resume builds a fresh JobManager from the provider's configuration and queues one
	 * TopicsLoader in the background, so topic data is requested again whenever the screen comes
	 * back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		JobManagerProvider jobManagerProvider = new JobManagerProvider();
		dataManager = new JobManager(getApplicationContext(),
				jobManagerProvider.createConfiguration(getApplicationContext()));
		dataManager.addJobInBackground(new TopicsLoader(getApplicationContext()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_finish);

		// Must follow setContentView, because the views are looked up in the content just set;
		// every bound field is null before this.
		ButterKnife.bind(this);

		// Getting intent data
		Bundle data = getIntent().getExtras();
		// A missing int or long extra reads as 0. maxPoints must be nonzero for the percentage
		// step below.
		sourceScreen = data.getString("Screen Source");
		wrongAnswers = data.getInt("gameDataTotalWrongAnswer");
		correctAnswers = data.getInt("gameDataTotalCorrectAnswer");
		totalScore = data.getInt("gameDataTotalScore");
		topicId = data.getLong("topicId");
		maxScore = data.getInt("maxPoints");

		topic = QuizDatabase.getInstance(getApplicationContext()).getTopic(
				topicId.longValue());

		// Mixpanel
		eventProperties = new JSONObject();
		try {
			eventProperties.put("Source Screen", sourceScreen);
			eventProperties.put("User Id", App.getStoredUserId());
			eventProperties.put("User Name", App.getUsername());
			eventProperties.put("Visited Screen", "Quiz finish");
		} catch (JSONException e) {
			Log.e(activityName, "mixpanel", e);
		}

		if (App.getMixpanel() != null)
			App.getMixpanel().track("Visit", eventProperties);

		// Setting result
		getScorePercent();

		updateResultMessage();

		// Splitting on a literal '?' keeps only the part before any query string, so "a.png?v=2"
		// loads "a.png"; a URL without '?' is kept whole.
		String[] icon = topic.icon.split("\\?");
		String[] cover = topic.coverImage.split("\\?");

		// Only the icon goes through CircleTransform. Both images show a placeholder until Picasso
		// finishes loading.
		Picasso.with(getApplicationContext()).load(icon[0])
				.placeholder(R.drawable.topic_icon_placeholder_white)
				.transform(new CircleTransform()).into(quizFinishTopicImageView);
		Picasso.with(getApplicationContext()).load(cover[0])
				.placeholder(R.drawable.topic_cover_placeholder)
				.into(quizFinishTopicCoverImageView);

		quizFinishTopicName.setText(topic.title);
		quizFinishTotalScoreTextView.setText("Score: " + totalScore + "/"
				+ maxScore);
		quizFinishCorrectAnswersTextView.setText("Correct Answers: "
				+ correctAnswers);
		quizFinishResultTextView.setText(resultMessage);

		// toolbar settings
		quizFinishToolBar.setNavigationIcon(R.drawable.ic_close_white);
		quizFinishToolBar
				.setNavigationOnClickListener(new BackPressClickListener(this));

	}

	/**
	 * Integer division truncates, so 7 of 9 points gives 700 / 9 = 77. A maxScore of 0 throws
	 * ArithmeticException.
	 */
	private int getScorePercent() {
		int percent = totalScore * 100 / maxScore;
		return percent;
	}

	/**
	 * Bands are 81–100, 61–80, 41–60, 21–40 and 0–20, tested top down, and each test recomputes
	 * the percent from the fields. For example, 77 lands in the second band. A percent above 100
	 * or below 0 matches none and leaves resultMessage as it was, which is null on the first call.
	 */
	private void updateResultMessage() {
		if (getScorePercent() <= 100 && getScorePercent() >= 81)
			resultMessage = "Amazing! Play again to top the leaderboard!!";
		else if (getScorePercent() <= 80 && getScorePercent() >= 61)
			resultMessage = "Awesome! You are one step away to be amazing!";
		else if (getScorePercent() <= 60 && getScorePercent() >= 41)
			resultMessage = "Wow! You are getting better at this!!";
		else if (getScorePercent() <= 40 && getScorePercent() >= 21)
			resultMessage = "Great! Keep playing to learn more";
		else if (getScorePercent() <= 20 && getScorePercent() >= 0)
			resultMessage = "Play again to improve your coding skills!";
	}
}
