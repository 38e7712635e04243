package com.google.android.gms.plus.a.a;

public interface b_2 {
    /**
     * Declares one getter returning a nested c_2, and no setters.
     */
    c_2 e();
}
