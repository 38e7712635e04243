package com.google.android.gms.plus.a.a;

public interface c_2 {
    /**
     * Declares a single String getter and nothing else.
     */
    String e();
}
