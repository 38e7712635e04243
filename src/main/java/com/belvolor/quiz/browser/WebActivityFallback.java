/*
 * Opens whatever URL it is given inside ForgotPasswordWebActivity, passing it as a string under
 * the extra key "extra.url".
 */
package com.belvolor.quiz.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belvolor.quiz.activity.ForgotPasswordWebActivity;

public class WebActivityFallback implements CustomTabsFallback{
    @Override
    public void openFallback(Activity activity, Uri url) {
        Intent intent = new Intent(activity, ForgotPasswordWebActivity.class);
        intent.putExtra("extra.url", url.toString());
        activity.startActivity(intent);
    }
}
