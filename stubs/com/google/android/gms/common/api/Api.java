// Stand-in for Play services' Api: an API's client factory (ClientBuilder), which the first
// commit's com.google.android.gms.plus.PlusClientBuilder extends, and the client it makes when a GoogleApiClient
// connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {

    public interface Client {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectedListener,
                                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener);

        public abstract int getPriority();
    }
}
