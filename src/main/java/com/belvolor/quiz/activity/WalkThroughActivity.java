/*
 * Routes each of four buttons to its own screen and tags every launch with where it came from;
 * this activity stays on the back stack beneath the screen it opens.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvolor.quiz.R;

/**
 * The signed-out entry screen: log in with Facebook or Google, or by email, or sign up.
 */
public class WalkThroughActivity extends TrackedActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        // One listener serves all four buttons; onClick tells them apart by view id.
        findViewById(R.id.walkThroughLoginButton).setOnClickListener(this);
        findViewById(R.id.walkThroughSignUpButton).setOnClickListener(this);
        findViewById(R.id.walkThroughLoginWithEmailButton).setOnClickListener(this);
        findViewById(R.id.walkThroughSignUpWithEmailButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Class screen;
        if (view.getId() == R.id.walkThroughLoginButton) {
            screen = LoginActivity.class;
        } else if (view.getId() == R.id.walkThroughSignUpButton) {
            screen = OnBoardActivity.class;
        } else if (view.getId() == R.id.walkThroughLoginWithEmailButton) {
            screen = LoginWithEmailActivity.class;
        } else {
            screen = RegisterWithEmailActivity.class;
        }
        Intent intent = new Intent(this, screen);
        // "Screen Source" lets the next screen know the walkthrough opened it.
        intent.putExtra("Screen Source", "Walk Through");
        startActivity(intent);
    }
}
