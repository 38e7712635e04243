// Stand-in for GoogleApiClient.ConnectionCallbacks, under the name the code calls.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    /** onConnected(Bundle) */
    void a(Bundle connectionHint);

    /** onConnectionSuspended(int) */
    void a(int cause);
}
