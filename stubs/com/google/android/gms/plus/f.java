// Stand-in for Plus.PlusOptions, under the name the first commit's plus/e.java calls.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public class f {
    /** The app activity types that the client may write; none here. */
    public final Set<String> b = new HashSet<>();
}
