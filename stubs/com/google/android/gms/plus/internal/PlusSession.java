// Stand-in for Play services' PlusSession: the account and scopes a Plus client works for.
package com.google.android.gms.plus.internal;

public class PlusSession {
    final String accountName;
    final String[] scopes;

    public PlusSession(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures,
                       String packageName, String applicationPackageName, String clientId, PlusCommonExtras extras) {
        // Only the account name and scopes are kept; the other arguments are dropped.
        this.accountName = accountName;
        this.scopes = scopes;
    }
}
