package com.google.android.gms.plus;

import com.google.android.gms.common.api.n;

public interface a_2 {
    /**
     * Takes the caller's connected client and returns a String from it.
     */
    String a(n apiClient);
}
