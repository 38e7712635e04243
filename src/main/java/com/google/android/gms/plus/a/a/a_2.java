package com.google.android.gms.plus.a.a;

/**
 * Getters only; the nested values come back as b_2, d and e.
 */
public interface a_2 {
    b_2 e();

    boolean f();

    String g();

    int h();

    d i();

    boolean j();

    e k();
}
