// Stand-in for Play services' ConnectionResult: the outcome of a stand-in client's connect().
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The stand-in has no screen that could resolve a failure. */
    public boolean hasResolution() {
        return false;
    }

    public android.app.PendingIntent getResolution() {
        return null;
    }
}
