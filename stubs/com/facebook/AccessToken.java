// Stand-in for the Facebook SDK's AccessToken: "facebook:" and the device account's name, which
// the server stand-in accepts.
package com.facebook;

public class AccessToken {
    static AccessToken current;
    final String token;
    final String accountName;

    public AccessToken(String accountName) {
        this.accountName = accountName;
        // The token is built from the account name, where the SDK's token is one issued by
        // Facebook.
        this.token = "facebook:" + accountName;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }
}
