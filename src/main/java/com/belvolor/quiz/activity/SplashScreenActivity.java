package com.belvolor.quiz.activity;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class SplashScreenActivity extends BaseActivity {

    final String logTag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Handler handler = new Handler();
        // Runs on every resume, so each return to this screen schedules another SplashNavigator
        // 2000 ms later.
        handler.postDelayed(new SplashNavigator(SplashScreenActivity.this), 2000);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
