/*
 * Shows a splash layout and, while the screen is in the foreground, runs a SplashNavigator after a
 * fixed delay. The pending run is cancelled when the screen pauses, so it only fires while the
 * splash stays visible.
 */
package com.belvolor.quiz.activity;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class SplashScreenActivity extends BaseActivity {

    final String logTag = getClass().getSimpleName();
    final Handler handler = new Handler();
    final SplashNavigator splashNavigator = new SplashNavigator(SplashScreenActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen schedules the SplashNavigator
        // 2000 ms later; onPause removes it.
        handler.postDelayed(splashNavigator, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending run, so leaving within the 2000 ms window never triggers the navigator
        // from the background.
        handler.removeCallbacks(splashNavigator);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
