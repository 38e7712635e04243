// Stand-in for Play services' GoogleApiClient. connect() succeeds for the first account the device
// holds (AccountManager), building each added API's client for it; with no account it fails with
// SIGN_IN_REQUIRED. Listeners hear the outcome on the main looper, as from the real service. No
// network is used.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    final Context context;
    final List<Api.ClientBuilder> apis;
    final Set<String> scopes;
    final List<ConnectionCallbacks> callbacks;
    final List<OnConnectionFailedListener> failedListeners;
    final Map<Api.ClientBuilder, Api.Client> clients = new HashMap<>();

    GoogleApiClient(Context context, List<Api.ClientBuilder> apis, Set<String> scopes, List<ConnectionCallbacks> callbacks,
                    List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.apis = apis;
        this.scopes = scopes;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    public void connect() {
        Account[] accounts = AccountManager.get(context).getAccounts();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accounts.length == 0) {
                for (OnConnectionFailedListener listener : failedListeners) {
                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                }
                return;
            }
            ClientSettings settings = new ClientSettings(accounts[0], scopes);
            for (Api.ClientBuilder api : apis) {
                // Clients get null options and no listeners, unlike Play services, which hands
                // each client connection callbacks of its own.
                clients.put(api, api.buildClient(context, Looper.getMainLooper(), settings, null, null, null));
            }
            for (ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    public void disconnect() {
        clients.clear();
    }

    public boolean isConnected() {
        // Stays false after a successful connect() when no API was added, while Play services
        // reports true once onConnected has run.
        return !clients.isEmpty();
    }

    /** The client that an added API's builder made on connect, or null before that. */
    public Api.Client getClient(Api.ClientBuilder api) {
        return clients.get(api);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * Never called by this stub; Play services calls it when its service connection drops.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        final Context context;
        final List<Api.ClientBuilder> apis = new ArrayList<>();
        final Set<String> scopes = new HashSet<>();
        final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api.ClientBuilder api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(String scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleApiClient build() {
            // Builds even with no API added, which the Play services builder rejects.
            return new GoogleApiClient(context, apis, scopes, callbacks, failedListeners);
        }
    }
}
