// Stand-in for the Facebook SDK's AccessToken: "facebook:" and the device account's name, which
// the server stand-in accepts.
package com.facebook;

public class AccessToken {
    static AccessToken current;
    final String token;
    final String accountName;

    public AccessToken(String accountName) {
        this.accountName = accountName;
        this.token = "facebook:" + accountName;
    }

    /** getCurrentAccessToken() */
    public static AccessToken a() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** getToken() */
    public String b() {
        return token;
    }
}
