/*
 * On tap, asks for the GET_ACCOUNTS runtime permission with request code 0. The answer comes back
 * through the activity's onRequestPermissionsResult.
 */
package com.belvolor.quiz.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionRequestClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PermissionRequestClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, 0);
    }
}
