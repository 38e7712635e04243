/*
 * Listens for a broadcast result and, when it reports success, moves RegisterWithEmailActivity on
 * to its login task.
 */
package com.belvolor.quiz.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterEmailResultReceiver extends BroadcastReceiver {

    final RegisterWithEmailActivity activity;

    RegisterEmailResultReceiver(RegisterWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent
    ) {
        // A missing extra reads as 0, which is not RESULT_OK (-1), so it is ignored like any other
        // failure.
        int resultCode = intent.getIntExtra(
                "resultCode",
                0
        );
        if (resultCode == Activity.RESULT_OK) {
            activity.startLoginTask();
        }
    }
}
