// Stand-in for Play services' ClientSettings: the account and scopes that a client is built for.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public class ClientSettings {
    final Account account;
    final Set<String> scopes;

    public ClientSettings(Account account, Set<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    /**
     * A null account stays null here; Play services substitutes a default account.
     */
    public Account getAccountOrDefault() {
        return account;
    }

    public Set<String> getAllRequestedScopes() {
        return scopes;
    }
}
