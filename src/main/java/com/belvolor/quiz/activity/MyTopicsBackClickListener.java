/*
 * Makes the topics screen's back control behave like the system back key.
 */
package com.belvolor.quiz.activity;

import android.view.View;

class MyTopicsBackClickListener implements View.OnClickListener {
    final MyTopicsActivity activity;

    MyTopicsBackClickListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
