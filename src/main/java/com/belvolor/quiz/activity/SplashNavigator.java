/*
 * Chooses and opens the first screen after the splash, then finishes the splash so Back cannot
 * return to it.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;

import com.belvolor.quiz.application.App;
import com.belvolor.quiz.database.QuizDatabase;

/**
 * Leaves the splash screen: a signed-in user (a stored key and profile) goes to the landing
 * screen, anyone else to the walkthrough.
 */
class SplashNavigator implements Runnable {
    final SplashScreenActivity activity;

    SplashNavigator(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The && short-circuits, so the database is read only when a key is stored; a key without
        // a saved profile still counts as signed out.
        boolean signedIn = !App.getKey().isEmpty()
                && QuizDatabase.getInstance(activity.getApplicationContext()).getUserProfile() != null;
        Intent intent = new Intent(activity, signedIn ? LandingActivity.class : WalkThroughActivity.class);
        intent.putExtra("Screen Source", "Splash");
        activity.startActivity(intent);
        activity.finish();
    }
}
