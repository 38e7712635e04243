// Stand-in for the Facebook SDK's CallbackManager.Factory, under the name the code calls.
package com.facebook;

public class m {
    /** create() */
    public static l a() {
        return new l();
    }
}
