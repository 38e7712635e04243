// Stand-in for Play services' GoogleAuthUtil: the token for an account that the device holds is
// "google:" and the account name, which the server stand-in accepts; no network is used.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (account.name.equals(accountName)) {
                // The scope is not checked and no consent is asked for, unlike Play services.
                return "google:" + accountName;
            }
        }
        throw new GoogleAuthException("No such account on the device: " + accountName);
    }
}
