// Stand-in for Fabric (io.fabric.sdk.android.Fabric), called here under its shortened name.
// The crash-report service is not rebuilt: starting it only logs the kits it was given.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class f {

    /** Fabric.with(context, kits...) */
    public static void a(Context context, Object... kits) {
        Log.d("Fabric", "started with " + kits.length + " kit(s)");
    }
}
