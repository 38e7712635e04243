// Stand-in for Crashlytics.Builder (com.crashlytics.android), called here under its shortened name.
// It only carries the core that it is given; no crash is ever reported.
package com.a.a;

import com.a.a.c.s;

public class b_2 {
    s core;

    /** core(CrashlyticsCore) */
    public b_2 a(s core) {
        this.core = core;
        return this;
    }

    /** build() */
    public b_2 a() {
        return this;
    }
}
