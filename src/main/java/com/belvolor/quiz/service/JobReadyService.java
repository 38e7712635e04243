/*
 * Does no work of its own: each start immediately broadcasts RESULT_OK locally on the action named
 * after this class, under the key "resultCode" rather than "resultValue".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class JobReadyService extends IntentService
{
    public JobReadyService()
    {
        super("JobReadyService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Intent localIntent = new Intent("com.belvolor.quiz.service.JobReadyService");
        localIntent.putExtra("resultCode", Activity.RESULT_OK);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
}
