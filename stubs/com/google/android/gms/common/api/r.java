// Stand-in for GoogleApiClient.OnConnectionFailedListener, under the name the code calls.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    /** onConnectionFailed(ConnectionResult) */
    void a(ConnectionResult result);
}
