/*
 * Maps a "status" extra onto a local broadcast whose action is the full name of this class.
 * Recognized values, matched without regard to case, are "ok" (RESULT_OK), "error"
 * (RESULT_CANCELED, sent as "cancel") and "empty" (RESULT_CANCELED, sent as "empty"). Any other
 * value produces no broadcast.
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class TopicLeaderBoardService extends IntentService
{
    private final String tag = getClass().getSimpleName();

    public TopicLeaderBoardService()
    {
        super("TopicLeaderBoardService");
    }

    /**
     * Instance fields, so when an intent has no extras, status keeps the value from the preceding
     * intent handled here.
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
            // A null status throws NullPointerException at this point, which is caught and logged;
            // nothing is broadcast in that case.
            if(status.equalsIgnoreCase("ok"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.TopicLeaderBoardService");
                localIntent.putExtra("resultValue", Activity.RESULT_OK);
                localIntent.putExtra("status", "ok");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else if(status.equalsIgnoreCase("error"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.TopicLeaderBoardService");
                localIntent.putExtra("resultValue", Activity.RESULT_CANCELED);
                // Receivers see "cancel" here, not the incoming "error".
                localIntent.putExtra("status", "cancel");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else if(status.equalsIgnoreCase("empty"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.TopicLeaderBoardService");
                localIntent.putExtra("resultValue", Activity.RESULT_CANCELED);
                localIntent.putExtra("status", "empty");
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
