/*
 * Plugs the Plus API into GoogleApiClient: the framework calls the untyped buildClient, which
 * casts the options and hands them to the typed overload, and that overload assembles a
 * PlusSession from the client settings and the options and wraps it in a PlusClientImpl together
 * with the caller's connection listeners.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.c.kj;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

/**
 * Builds the client for this API from a PlusOptions object, or from none.
 */
final class PlusClientBuilder extends com.google.android.gms.common.api.Api.ClientBuilder {
    @Override
    public com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object plusOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options must be a PlusOptions or null; any other type throws ClassCastException here.
        return buildClient(context, looper, clientSettings, (Plus.PlusOptions) plusOptions, connectedListener, connectionFailedListener);
    }

    @Override
    public int getPriority() {
        // Constant, independent of the options, settings or context given to buildClient.
        return 2;
    }

    /**
     * The session's account name comes from clientSettings.getAccountOrDefault() and its scopes
     * from getAllRequestedScopes() passed through kj.a; the options' visibleActivities are turned
     * into a String array, and a new PlusCommonExtras is created for each client.
     */
    public com.google.android.gms.plus.internal.PlusClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, Plus.PlusOptions plusOptions, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A null options object falls back to a default PlusOptions, so callers may omit options.
        Plus.PlusOptions options = plusOptions == null ? new Plus.PlusOptions() : plusOptions;
        // The package name fills both package slots, and the second string array is always empty.
        return new com.google.android.gms.plus.internal.PlusClientImpl(context, looper, clientSettings, new PlusSession(clientSettings.getAccountOrDefault().name, kj.a(clientSettings.getAllRequestedScopes()), options.visibleActivities.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectedListener, connectionFailedListener);
    }
}
