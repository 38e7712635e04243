// Stand-in for a Play services internal helper: a set of scopes as an array of scope strings.
package com.google.android.gms.c;

import java.util.Set;

public class kj {
    public static String[] a(Set<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
