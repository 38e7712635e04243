package com.belvolor.quiz.activity;

/**
 * LogoutTask for the landing screen's menu, with that screen's dialog.
 */
class LogoutTask2 extends LogoutTask {

    LogoutTask2(LandingActivity activity) {
        super(activity, activity.progressDialog);
    }
}
