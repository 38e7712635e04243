/*
 * Performs no lookup: each start at once broadcasts RESULT_OK locally on the action named after
 * this class, under the extra key "resultCode", not "resultValue".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class UserProfileService extends IntentService
{
    public UserProfileService()
    {
        super("UserProfileService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Intent localIntent = new Intent("com.belvolor.quiz.service.UserProfileService");
        localIntent.putExtra("resultCode", Activity.RESULT_OK);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
}
