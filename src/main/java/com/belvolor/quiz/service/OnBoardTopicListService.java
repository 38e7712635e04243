/*
 * Passes a result on to local listeners. The "status" extra it is started with becomes a broadcast
 * on the action named after this class. Only "ok", ignoring case, counts as success with
 * RESULT_OK; any other non-null value is sent as RESULT_CANCELED with status "cancel".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class OnBoardTopicListService extends IntentService
{
    private final String tag = getClass().getSimpleName();

    public OnBoardTopicListService()
    {
        super("OnBoardTopicListService");
    }

    /**
     * Kept as fields, so an intent lacking extras reuses the status left by the last intent this
     * instance processed.
     */
    String status;
    Bundle extras;

    @Override
    protected void onHandleIntent(Intent intent)
    {
        extras = intent.getExtras();

        if (extras != null)
        {
            status = extras.getString("status");
        }

        try
        {
            assert status != null;
            // When status is null this throws, the catch block logs the exception, and listeners
            // receive nothing.
            if(status.equalsIgnoreCase("ok"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.OnBoardTopicListService");
                localIntent.putExtra("resultValue", Activity.RESULT_OK);
                localIntent.putExtra("status", "ok");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.OnBoardTopicListService");
                localIntent.putExtra("resultValue", Activity.RESULT_CANCELED);
                localIntent.putExtra("status", "cancel");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

        }

        catch (NullPointerException e)
        {
            Log.e(tag,"NullPointer",e);
        }

        catch (AssertionError e)
        {
            Log.e(tag, "AssertionError", e);
        }
    }
}
