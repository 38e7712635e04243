// Stand-in for Play services' GoogleApiClient, under the name the code calls. connect() succeeds
// for the first account the device holds (AccountManager), building each added API's client for
// it; with no account it fails with SIGN_IN_REQUIRED. Listeners hear the outcome on the main
// looper, as from the real service. No network is used.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.u;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class n {
    final Context context;
    final List<g> apis;
    final Set<String> scopes;
    final List<q> callbacks;
    final List<r> failedListeners;
    final Map<g, h> clients = new HashMap<>();

    n(Context context, List<g> apis, Set<String> scopes, List<q> callbacks, List<r> failedListeners) {
        this.context = context;
        this.apis = apis;
        this.scopes = scopes;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    /** connect() */
    public void b() {
        Account[] accounts = AccountManager.get(context).getAccounts();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accounts.length == 0) {
                for (r listener : failedListeners) {
                    listener.a(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                }
                return;
            }
            u settings = new u(accounts[0], scopes);
            for (g api : apis) {
                clients.put(api, api.a(context, Looper.getMainLooper(), settings, null, null, null));
            }
            for (q callback : callbacks) {
                callback.a((android.os.Bundle) null);
            }
        });
    }

    /** disconnect() */
    public void c() {
        clients.clear();
    }

    /** isConnected() */
    public boolean d() {
        return !clients.isEmpty();
    }

    /** The client that an added API's builder made on connect, or null before that. */
    public h getClient(g api) {
        return clients.get(api);
    }
}
