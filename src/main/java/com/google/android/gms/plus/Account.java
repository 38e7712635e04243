/*
 * Declares one lookup that reads an account name through a GoogleApiClient.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    /**
     * Takes the caller's connected client and returns a String from it.
     */
    String getAccountName(GoogleApiClient apiClient);
}
