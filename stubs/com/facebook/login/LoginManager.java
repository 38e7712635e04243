// Stand-in for the Facebook SDK's LoginManager. A login succeeds
// for the first account that the device holds (AccountManager), with an access token made from it;
// with no account it is cancelled. The outcome reaches the callback that was registered last, on
// the main looper, as after the real login screen. No network is used.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;

import java.util.Collection;

public class LoginManager {
    static final LoginManager instance = new LoginManager();
    CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.loginCallback = callback;
        this.callbackManager = callbackManager;
    }

    /**
     * The permissions are ignored, and no login screen is shown or waited for.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Account[] accounts = AccountManager.get(activity).getAccounts();
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> callback = callbackManager.loginCallback;
            if (accounts.length == 0) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(accounts[0].name);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        });
    }
}
