/*
 * Handles messages delivered by Google Cloud Messaging. For a regular message with a non-empty
 * extras bundle, it posts a system notification whose title and expanded text are the "message"
 * extra; tapping the notification opens NotificationsActivity. Send-error and deleted-message
 * types are ignored. Once the branches finish, the intent is handed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.belvolor.quiz.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.belvolor.quiz.R;
import com.belvolor.quiz.activity.NotificationsActivity;
import com.belvolor.quiz.receiver.GcmBroadcastReceiver;

public class GcmIntentService extends IntentService
{
    /**
     * Static and incremented after each post, so each notification in this process gets a new id
     * and does not replace an earlier one. It restarts at 1 with the process.
     */
    public static int notificationId = 1;

    private NotificationManager notificationManager;

    final String tag = getClass().getSimpleName();

    public GcmIntentService()
    {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Bundle extras = intent.getExtras();

        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);

        if (!extras.isEmpty())
        {
            if ("send_error".equals(messageType))
            {
                // send errors are ignored
            }

            else if ("deleted_messages".equals(messageType))
            {
                // deleted messages are ignored
            }

            else if("gcm".equals(messageType))
            {
                Log.i("Info", "Completed work @ " + SystemClock.elapsedRealtime());
                showNotification(extras.getString("message"));
                Log.i("Info", "Received: " + extras.toString());
            }
        }
        // Placed after the branches, so it also runs for ignored message types and empty extras.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(String message)
    {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, NotificationsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NotificationsActivity at the top of the
        // task instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, so every tap opens the same screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.hapo_splash_l)
                .setContentTitle(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setColor(getResources().getColor(R.color.hapo_blue_primary))
                .setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, mBuilder.build());

        notificationId++;
    }
}
