package com.google.android.gms.plus.a.a;

public interface e {
    /**
     * Declares two String getters, e() and f(), and nothing else.
     */
    String e();

    String f();
}
