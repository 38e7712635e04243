// Stand-in for Play services' GoogleCloudMessaging. Registration gives an id made from the sender
// id and the device; a push is an Intent that a run sends to the app's GcmBroadcastReceiver, as
// the GCM service would, and its type is its "message_type" extra ("gcm" when it has none).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;

public class GoogleCloudMessaging {
    final Context context;

    GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Never fails and does no I/O here, while Play services blocks on the network and throws
     * IOException when registration fails.
     */
    public String register(String... senderIds) throws IOException {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return String.join(",", senderIds) + ":" + device;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
