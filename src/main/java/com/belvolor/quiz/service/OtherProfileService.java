/*
 * Forwards an outcome as a local broadcast. It reads the "status" extra and broadcasts on the
 * action equal to this class's full name. "ok" in any case gives RESULT_OK and status "ok"; every
 * other non-null value gives RESULT_CANCELED and status "cancel".
 */
package com.belvolor.quiz.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class OtherProfileService extends IntentService
{
    private final String tag = getClass().getSimpleName();

    public OtherProfileService()
    {
        super("OtherProfileService");
    }

    /**
     * As fields these outlive one intent: with no extras, status still carries the value from the
     * previous call on this instance.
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
            // A null status throws NullPointerException at this call. It is caught and logged, and
            // no broadcast follows.
            if(status.equalsIgnoreCase("ok"))
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.OtherProfileService");
                localIntent.putExtra("resultValue", Activity.RESULT_OK);
                localIntent.putExtra("status", "ok");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

            else
            {
                Intent localIntent = new Intent("com.belvolor.quiz.service.OtherProfileService");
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
