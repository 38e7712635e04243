// Stand-in for Fabric (io.fabric.sdk.android.Fabric).
// The crash-report service is not rebuilt: starting it only logs the kits it was given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        Log.d("Fabric", "started with " + kits.length + " kit(s)");
    }
}
