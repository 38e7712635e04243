// Stand-in for Play services' ClientSettings: the account and scopes that a client is built for.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public class u {
    final Account account;
    final Set<String> scopes;

    public u(Account account, Set<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    /** getAccountOrDefault() */
    public Account b() {
        return account;
    }

    /** getAllRequestedScopes() */
    public Set<String> d() {
        return scopes;
    }
}
