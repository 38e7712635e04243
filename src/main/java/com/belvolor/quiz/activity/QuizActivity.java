/*
 * Runs the quiz screen. onCreate binds the views and queues a CreateTestTask for the topic, and
 * two local receivers, registered only while the screen is resumed, listen for the
 * CreateTestService and QuizSubmitService actions. Each question is read from QuizDatabase by a
 * running index and shown with its own QuizTimer and time-bar animation. startNextQuestionTimer
 * then either ends the quiz or shows a countdown dialog whose timer leads to loadQuestion and the
 * next question. After the sixth question, endQuiz stops the timers and submitAnswers sends the
 * payload through a TestSubmitTask. The flags questionActive and dialogShowing are shared with the
 * listener classes and decide whether Back and onPause may pause the quiz and open a dialog.
 */
package com.belvolor.quiz.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvolor.quiz.R;
import com.belvolor.quiz.api.CreateTestTask;
import com.belvolor.quiz.api.TestSubmitTask;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.jobs.RangeBucket;
import com.belvolor.quiz.model.Question;
import com.belvolor.quiz.model.QuizStats;
import com.path.android.jobqueue.JobManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A timed quiz of six questions in one topic. The questions are loaded from the server into the
 * QuizQuestions table; each runs against its own timer, a right answer scores the points of the
 * time left, and a short countdown leads to the next one. The answers are then submitted.
 */
public class QuizActivity extends TrackedActivity {
    final String TAG = getClass().getSimpleName();
    /**
     * Length of the countdown between questions in milliseconds, given to NextQuestionTimer with a
     * 100 ms tick.
     */
    static final long NEXT_QUESTION_DELAY = 3000;

    long topicId;
    JobManager requestQueue;

    Question currentQuestion;
    /**
     * Index of the next question to read. It starts at 0 and goes up as each question is shown,
     * and reaching 6 ends the quiz, so the questions read are 0 through 5.
     */
    int questionNumber;
    int correctAnswers, wrongAnswers, attempts;
    long elapsedTime;
    /**
     * Running total of the points on offer, added to from each shown question's time limit and
     * passed to the result screen.
     */
    int maxPoints;
    QuizStats quizStats;
    RangeBucket pointsBucket;
    /**
     * Answers gathered for submission; submitAnswers puts this array under "submissions" in
     * submitPayload.
     */
    JSONArray submissions = new JSONArray();
    JSONObject submitPayload = new JSONObject();

    QuizTimer questionTimer;
    CountDownTimer nextQuestionScreenTimer;
    ValueAnimator timeAnimator;
    /**
     * Values saved on pause: the time left on the question and on the countdown, both in
     * milliseconds, and the time bar's play position.
     */
    long questionTimeLeft, nextScreenTimeLeft, animationPosition;
    /**
     * dialogShowing is set when a pause or exit dialog opens, and while it is set onPause and Back
     * open no further dialog. questionActive is true from when a question is shown until it is
     * paused, answered or the quiz ends.
     */
    boolean dialogShowing, questionActive;

    TextView scoreNumberTextView, quizTimeLeftTextView, questionsRemainingTextView, loadingCountDownTextView;
    TextView questionTextView;
    TextView[] optionTextViews;
    TableRow optionATableRow, optionBTableRow, optionCTableRow, optionDTableRow;
    Dialog nextQuestionDialog;

    /**
     * Both receivers are registered in onResume: loadReceiver for the CreateTestService action and
     * resultReceiver for QuizSubmitService.
     */
    private BroadcastReceiver loadReceiver = new QuizSubmitStatusReceiver(this);
    private BroadcastReceiver resultReceiver = new QuizResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        Bundle extras = getIntent().getExtras();
        // The extras must be present; getLong gives 0 when "topicId" is missing.
        topicId = extras.getLong("topicId");
        eventProperties = new JSONObject();
        try {
            // A missing "Screen Source" falls back to an empty value.
            eventProperties.put("Source Screen", extras.getString("Screen Source", ""));
            eventProperties.put("Visited Screen", "Quiz");
        } catch (JSONException e) {
            Log.e(TAG, "mixpanel", e);
        }

        scoreNumberTextView = (TextView) findViewById(R.id.scoreNumberTextView);
        quizTimeLeftTextView = (TextView) findViewById(R.id.quizTimeLeftTextView);
        questionsRemainingTextView = (TextView) findViewById(R.id.questionsRemainingTextView);
        questionTextView = (TextView) findViewById(R.id.quizQuestionTextView);
        optionATableRow = (TableRow) findViewById(R.id.optionATableRow);
        optionBTableRow = (TableRow) findViewById(R.id.optionBTableRow);
        optionCTableRow = (TableRow) findViewById(R.id.optionCTableRow);
        optionDTableRow = (TableRow) findViewById(R.id.optionDTableRow);
        optionTextViews = new TextView[]{(TextView) findViewById(R.id.optionATextView), (TextView) findViewById(R.id.optionBTextView),
                (TextView) findViewById(R.id.optionCTextView), (TextView) findViewById(R.id.optionDTextView)};
        // Each option row has its own click listener, while one long-click listener is shared by
        // the question text and all four option texts.
        optionATableRow.setOnClickListener(new QuizOptionAClickListener(this));
        optionBTableRow.setOnClickListener(new QuizOptionBClickListener(this));
        optionCTableRow.setOnClickListener(new QuizOptionCClickListener(this));
        optionDTableRow.setOnClickListener(new QuizOptionDClickListener(this));
        QuizLongClickListener longClickListener = new QuizLongClickListener(this);
        questionTextView.setOnLongClickListener(longClickListener);
        for (TextView option : optionTextViews) {
            option.setOnLongClickListener(longClickListener);
        }

        ProgressBar timeBar = (ProgressBar) findViewById(R.id.quizTimeProgressBar);
        // The bar's progress is animated linearly from its maximum down to 0. The duration is set
        // for each question in startQuestionTimer, and pauseQuestion pauses the animation.
        timeAnimator = ObjectAnimator.ofInt(timeBar, "progress", timeBar.getMax(), 0);
        timeAnimator.setInterpolator(new LinearInterpolator());

        // The countdown dialog holds one padded TextView and is not cancelable, so the user cannot
        // close it with Back or an outside tap.
        loadingCountDownTextView = new TextView(this);
        loadingCountDownTextView.setPadding(48, 48, 48, 48);
        nextQuestionDialog = new Dialog(this);
        nextQuestionDialog.setContentView(loadingCountDownTextView);
        nextQuestionDialog.setCancelable(false);

        // The quiz is requested as soon as the screen is created; its outcome is expected through
        // loadReceiver.
        requestQueue = new JobManager(getApplicationContext(), new JobManagerProvider().createConfiguration(getApplicationContext()));
        requestQueue.addJobInBackground(new CreateTestTask(getApplicationContext(), topicId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so these broadcasts are handled only while
        // the screen is in front.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loadReceiver,
                new IntentFilter("com.belvolor.quiz.service.CreateTestService"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(resultReceiver,
                new IntentFilter("com.belvolor.quiz.service.QuizSubmitService"));
    }

    /**
     * Leaving the screen pauses the quiz: the running timer stops, and on return a dialog asks
     * whether to resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loadReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(resultReceiver);
        // A running question is frozen by pauseQuestion and a resume prompt is shown; the
        // dialogShowing check keeps a second prompt from opening while one is already up.
        if (questionActive && !dialogShowing) {
            pauseQuestion();
            new AlertDialog.Builder(this).setTitle("Quiz Paused").setMessage("Resume Quiz?").setCancelable(false)
                    .setPositiveButton("Yes", new ResumeQuizYesListener(this))
                    .setNegativeButton("No", new ResumeQuizNoListener(this)).show();
        } else if (nextQuestionDialog.isShowing() && !dialogShowing) {
            // Between questions, the countdown's remaining time is stored in milliseconds (2
            // seconds left gives 2000) and its timer is cancelled. dialogShowing is set directly
            // here because pauseQuestion is not used in this branch.
            nextScreenTimeLeft = ((NextQuestionTimer) nextQuestionScreenTimer).getSecondsLeft() * 1000;
            nextQuestionScreenTimer.cancel();
            dialogShowing = true;
            new AlertDialog.Builder(this).setTitle("Quiz Paused").setMessage("Resume Quiz?").setCancelable(false)
                    .setPositiveButton("Yes", new QuizResumeYesListener(this))
                    .setNegativeButton("No", new QuizResumeNoListener(this)).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Before the first question is shown, Back leaves the screen normally.
        if (currentQuestion == null) {
            super.onBackPressed();
            return;
        }
        // During the countdown between questions, or while a dialog is open, Back is ignored.
        if (!questionActive || dialogShowing) {
            return;
        }
        // Otherwise the question is frozen before the exit dialog opens, so its timer does not
        // keep running behind the dialog.
        pauseQuestion();
        new AlertDialog.Builder(this).setTitle("Exit quiz?").setCancelable(false)
                .setPositiveButton("Yes", new ExitQuizYesListener(this))
                .setNegativeButton("No", new ExitQuizNoListener(this))
                .setNeutralButton("Submit & Exit", new ExitSubmitListener(this)).show();
    }

    private void pauseQuestion() {
        // The time left is read before the timer is cancelled and turned into milliseconds, so 7
        // seconds left gives 7000. The bar's play time is read before the animation is paused.
        questionTimeLeft = questionTimer.getSecondsLeft() * 1000;
        animationPosition = timeAnimator.getCurrentPlayTime();
        questionTimer.cancel();
        timeAnimator.pause();
        // dialogShowing goes up and questionActive goes down together, so a later onPause or Back
        // does not pause a second time.
        dialogShowing = true;
        questionActive = false;
    }

    Question getQuestion(int number) {
        // Reads the question stored at this index in the quiz questions; callers pass
        // questionNumber before it is raised.
        return QuizDatabase.getInstance(getApplicationContext()).getQuizQuestion(number);
    }

    /**
     * Shows question questionNumber and starts its timer and time bar.
     */
    void startQuestionTimer() {
        // questionNumber is read and then raised, so the first call reads question 0.
        currentQuestion = getQuestion(questionNumber);
        questionNumber++;
        // Adds this question's share to maxPoints, which RangeBucket computes from the question's
        // time limit passed as both arguments.
        maxPoints += new RangeBucket(currentQuestion.time, currentQuestion.time).getBucketSize();
        questionTextView.setText(currentQuestion.question);
        String[] options = {currentQuestion.optionA, currentQuestion.optionB, currentQuestion.optionC, currentQuestion.optionD};
        TableRow[] rows = {optionATableRow, optionBTableRow, optionCTableRow, optionDTableRow};
        // Every row gets the plain border again and is made clickable, so nothing from the
        // previous question carries over.
        for (int i = 0; i < rows.length; i++) {
            optionTextViews[i].setText(options[i]);
            rows[i].setBackground(getResources().getDrawable(R.drawable.quiz_button_border));
            rows[i].setClickable(true);
        }
        // Example: after the third question is read, questionNumber is 3 and the label reads
        // "3/6".
        questionsRemainingTextView.setText(questionNumber + "/6");
        questionActive = true;
        // The question's time is in seconds: a 15 second question gives a 15000 ms QuizTimer
        // ticking every 100 ms, and the bar animation gets the same 15000 ms so both end together.
        questionTimer = new QuizTimer(this, currentQuestion.time * 1000, 100L);
        questionTimer.start();
        timeAnimator.setDuration(currentQuestion.time * 1000);
        timeAnimator.start();
    }

    /**
     * After an answer: the last question ends the quiz, any other leads to a short countdown.
     */
    void startNextQuestionTimer() {
        questionActive = false;
        // questionNumber already counts the question just answered, so a value of 6 means the last
        // one is done and the answers are submitted without a countdown.
        if (questionNumber >= 6) {
            endQuiz();
            return;
        }
        // The text is cleared so no earlier value shows before the new timer's first tick.
        loadingCountDownTextView.setText("");
        nextQuestionDialog.show();
        nextQuestionScreenTimer = new NextQuestionTimer(this, NEXT_QUESTION_DELAY, 100L);
        nextQuestionScreenTimer.start();
    }

    void loadQuestion() {
        // The countdown dialog is closed before the next question is shown.
        nextQuestionDialog.dismiss();
        nextQuestion();
    }

    void nextQuestion() {
        // The same limit of 6 applies here, so a call made at that point ends the quiz instead of
        // reading past the last question.
        if (questionNumber >= 6) {
            endQuiz();
        } else {
            startQuestionTimer();
        }
    }

    void endQuiz() {
        questionActive = false;
        // questionTimer is null if no question was ever started.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        // Both the timer and the bar are stopped before the submission starts, so neither keeps
        // running while the answers are sent.
        timeAnimator.cancel();
        submitAnswers();
    }

    void submitAnswers() {
        try {
            // put replaces any earlier "submissions" entry, so calling this again sends the
            // current array once.
            submitPayload.put("submissions", submissions);
        } catch (JSONException e) {
            Log.e(TAG, "submitAnswers", e);
        }
        // A dialog that cannot be cancelled blocks input while the answers are sent; it is handed
        // to TestSubmitTask rather than kept here.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting answers...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Each submit builds a new JobManager and replaces requestQueue with it.
        requestQueue = new JobManager(getApplicationContext(), new JobManagerProvider().createConfiguration(getApplicationContext()));
        requestQueue.addJobInBackground(new TestSubmitTask(getApplicationContext(), submitPayload, progressDialog));
    }

    /**
     * Leaves for the result screen with what was answered, without a confirmed submission.
     */
    void openResultScreen() {
        android.content.Intent quizFinishIntent = new android.content.Intent(this, QuizFinishActivity.class);
        quizFinishIntent.putExtra("Screen Source", "Quiz");
        quizFinishIntent.putExtra("gameDataTotalWrongAnswer", wrongAnswers);
        quizFinishIntent.putExtra("gameDataTotalCorrectAnswer", correctAnswers);
        // The score is read back from its TextView and parsed as an int.
        quizFinishIntent.putExtra("gameDataTotalScore", Integer.parseInt(scoreNumberTextView.getText().toString()));
        quizFinishIntent.putExtra("topicId", topicId);
        quizFinishIntent.putExtra("maxPoints", maxPoints);
        startActivity(quizFinishIntent);
        // finish removes the quiz from the back stack, so Back from the result screen does not
        // return to it; ClearCacheTask is then started with this activity.
        finish();
        new ClearCacheTask(this).execute();
    }

    void showLoadErrorDialog() {
        // Both error dialogs cannot be cancelled, so the user has to pick Retry or Cancel.
        new AlertDialog.Builder(this).setTitle("Failed to load quiz").setCancelable(false)
                .setPositiveButton("Retry", new QuizNotReadyRetryListener(this))
                .setNegativeButton("Cancel", new QuizNotReadyCancelListener(this)).show();
    }

    void showSubmitErrorDialog() {
        new AlertDialog.Builder(this).setTitle("Unable to submit answers").setCancelable(false)
                .setPositiveButton("Retry", new QuizSubmitRetryListener(this))
                .setNegativeButton("Cancel", new QuizSubmitCancelListener(this)).show();
    }

    void showSubmitConfirmDialog() {
        // Not cancelable either, so the user must answer Yes or No before anything else happens.
        new AlertDialog.Builder(this).setTitle("Submit before exiting?")
                .setMessage("Submit answers after resuming & before exiting").setCancelable(false)
                .setPositiveButton("Yes", new QuizSubmitExitYesListener(this))
                .setNegativeButton("No", new QuizSubmitExitNoListener(this)).show();
    }
}
