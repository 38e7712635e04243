package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.c.kj;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

/**
 * Builds the client for this API from an f options object, or from none.
 */
final class e extends com.google.android.gms.common.api.g {
    @Override
    public com.google.android.gms.common.api.h a(Context context, Looper looper, u clientSettings, Object plusOptions, q connectedListener, r connectionFailedListener) {
        // Options must be an f or null; any other type throws ClassCastException here.
        return a(context, looper, clientSettings, (f) plusOptions, connectedListener, connectionFailedListener);
    }

    @Override
    public int a() {
        return 2;
    }

    public com.google.android.gms.plus.internal.g a(Context context, Looper looper, u clientSettings, f plusOptions, q connectedListener, r connectionFailedListener) {
        // A null options object falls back to a default f, so callers may omit options.
        f options = plusOptions == null ? new f() : plusOptions;
        // The package name fills both package slots, and the second string array is always empty.
        return new com.google.android.gms.plus.internal.g(context, looper, clientSettings, new PlusSession(clientSettings.b().name, kj.a(clientSettings.d()), (String[]) options.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectedListener, connectionFailedListener);
    }
}
