package com.google.android.gms.plus.a.a;

public interface d {
    /**
     * Declares a single String getter and nothing else.
     */
    String e();
}
