// Stand-in for CrashlyticsCore.Builder (com.crashlytics.android.core), called here under its
// shortened name. It keeps the disabled flag; no crash is ever reported.
package com.a.a.c;

public class s {
    public boolean disabled;

    /** disabled(boolean) */
    public s a(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    /** build() */
    public s a() {
        return this;
    }
}
