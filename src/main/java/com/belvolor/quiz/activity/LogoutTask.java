/*
 * AsyncTask that runs in three steps. onPreExecute shows the given dialog, doInBackground clears
 * App's preferences and each QuizDatabase table on a worker thread, and onPostExecute closes the
 * dialog and restarts at WalkThroughActivity. The SettingsActivity constructor and
 * LandingLogoutTask each pass their own screen's progressDialog, so the dialog always belongs to
 * the activity that starts the task.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

/**
 * Logs the user out. It shows a blocking dialog, clears preferences and every local table in the
 * background, then restarts at the walkthrough.
 */
class LogoutTask extends AsyncTask<Void,Void,Void> {
    final Activity activity;
    final ProgressDialog progressDialog;

    /**
     * Constructor for the settings screen, which takes the dialog from that activity.
     */
    LogoutTask(SettingsActivity activity) {
        this(activity, activity.progressDialog);
    }

    LogoutTask(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Runs on a worker thread. The menu handler has already cleared preferences once before
        // starting this task.
        App.clearPreferences();

        //delete userInfo from db
        QuizDatabase.getInstance(activity.getApplicationContext()).clearFollowers();
        // The tables are cleared one after another on the same database instance; if one call
        // throws, the later ones are not reached.
        QuizDatabase.getInstance(activity.getApplicationContext()).clearFollowing();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearTopicLeaderBoard();
        QuizDatabase.getInstance(activity.getApplicationContext()).deleteTopics();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearQuizQuestions();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearTestHistory();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearTopicHistory();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearUserOtherProfile();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearUserProfile();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearNotifications();
        QuizDatabase.getInstance(activity.getApplicationContext()).clearOtherUserHistory();
        return null;
    }

    @Override
    protected void onPreExecute() {

        progressDialog.setMessage("Logging out...");
        // Not cancelable, so the user cannot dismiss the dialog while data is being deleted.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    protected void onPostExecute(Void param) {

        // The dialog is cancelled before leaving, so it is not left showing over the activity that
        // is about to finish.
        progressDialog.cancel();
        Intent intent = new Intent (activity, WalkThroughActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to
        // screens of the logged-out user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // finish also ends the launching activity itself, on top of the cleared task.
        activity.finish();


    }
}
