// Stand-in for the Facebook SDK's FacebookSdk, under the name the code calls.
package com.facebook;

import android.content.Context;

public class w {
    static Context applicationContext;

    /** sdkInitialize(Context) */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
