/*
 * Opens the URL from the extra.url intent extra in an in-app web view with JavaScript and the app
 * cache enabled, reporting load progress through ForgotPasswordProgressListener.
 */
package com.belvolor.quiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvolor.quiz.R;

public class ForgotPasswordWebActivity extends TrackedActivity {
    final String className = getClass().getSimpleName();
    @Bind(R.id.forgotPasswordWebView)
    WebView forgotPasswordWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_web);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra.url");
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        forgotPasswordWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = forgotPasswordWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        forgotPasswordWebView.setWebChromeClient(new ForgotPasswordProgressListener(this));
        forgotPasswordWebView.loadUrl(url);
    }
}
