// Stand-in for Api.ClientBuilder, under the name the code calls: an API's client factory, which
// the first commit's com.google.android.gms.plus.e extends.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.u;

public abstract class g {
    /** buildClient(context, looper, clientSettings, options, callbacks, failedListener) */
    public abstract h a(Context context, Looper looper, u clientSettings, Object options, q connectedListener, r connectionFailedListener);

    /** getPriority() */
    public abstract int a();
}
