/*
 * Converts a "status" extra into a local broadcast on the action named after this class. An "ok"
 * status, compared ignoring case, is sent as RESULT_OK with status "ok". Anything else that is not
 * null is sent as RESULT_CANCELED with status "cancel".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class QuizSubmitService extends IntentService
{
    private final String tag = getClass().getSimpleName();

    public QuizSubmitService()
    {
        super("QuizSubmitService");
    }

    /**
     * Because these are fields, an intent without extras leaves status as the previous intent set
     * it.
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
            // A null status fails here with NullPointerException, which is only logged, so
            // listeners hear nothing.
            if(status.equalsIgnoreCase("ok"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.QuizSubmitService");
                localIntent.putExtra("resultValue", Activity.RESULT_OK);
                localIntent.putExtra("status", "ok");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.QuizSubmitService");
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
