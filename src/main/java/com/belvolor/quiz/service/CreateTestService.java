/*
 * Relays an outcome to local listeners. A caller starts it with a "status" extra, and it sends a
 * local broadcast on the action named after this class. "ok", in any letter case, becomes
 * RESULT_OK with status "ok"; every other non-null value becomes RESULT_CANCELED with status
 * "cancel".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class CreateTestService extends IntentService
{
    private final String tag = getClass().getSimpleName();

    public CreateTestService()
    {
        super("CreateTestService");
    }

    /**
     * These are fields rather than locals, so if an intent carries no extras, status keeps the
     * value left by the previous intent this instance handled.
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
            // A null status throws NullPointerException here. It is caught below and only logged,
            // so no broadcast goes out.
            if(status.equalsIgnoreCase("ok"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.CreateTestService");
                localIntent.putExtra("resultValue", Activity.RESULT_OK);
                localIntent.putExtra("status", "ok");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.CreateTestService");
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
