// Stand-in for GoogleApiClient.Builder, under the name the code calls.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class o {
    final Context context;
    final List<g> apis = new ArrayList<>();
    final Set<String> scopes = new HashSet<>();
    final List<q> callbacks = new ArrayList<>();
    final List<r> failedListeners = new ArrayList<>();

    public o(Context context) {
        this.context = context;
    }

    /** addConnectionCallbacks */
    public o a(q callback) {
        callbacks.add(callback);
        return this;
    }

    /** addOnConnectionFailedListener */
    public o a(r listener) {
        failedListeners.add(listener);
        return this;
    }

    /** addApi */
    public o a(g api) {
        apis.add(api);
        return this;
    }

    /** addScope */
    public o a(String scope) {
        scopes.add(scope);
        return this;
    }

    /** build() */
    public n b() {
        return new n(context, apis, scopes, callbacks, failedListeners);
    }
}
