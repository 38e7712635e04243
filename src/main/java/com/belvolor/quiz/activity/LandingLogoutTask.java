/*
 * LogoutTask tied to the landing screen and its own progress dialog.
 */
package com.belvolor.quiz.activity;

/**
 * LogoutTask for the landing screen's menu, with that screen's dialog.
 */
class LandingLogoutTask extends LogoutTask {

    LandingLogoutTask(LandingActivity activity) {
        super(activity, activity.progressDialog);
    }
}
