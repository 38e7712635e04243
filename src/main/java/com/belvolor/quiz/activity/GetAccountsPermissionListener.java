/*
 * On click, asks Android for the GET_ACCOUNTS permission on behalf of RegisterActivity.
 */
package com.belvolor.quiz.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class GetAccountsPermissionListener implements View.OnClickListener {

    final RegisterActivity activity;

    GetAccountsPermissionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The answer comes back to the activity's onRequestPermissionsResult with request code 0.
        ActivityCompat.requestPermissions(
                activity, new String[]{Manifest.permission.GET_ACCOUNTS},
                0
        );
    }
}
