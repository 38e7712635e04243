/*
 * Signs a user in with email and password through a Volley GET to the token endpoint. Before
 * queueing the request it installs an EmailPasswordAuthenticator as the process-wide default
 * Authenticator. login checks that both fields are filled, then requestLogin shows progressDialog
 * and queues the request, whose response and error listeners are handed this activity. The final
 * methods initAuthService and initProfileService queue follow-up jobs on a new JobManager and are
 * not called within this class. Two local broadcast receivers listen only between onResume and
 * onPause.
 */
package com.belvolor.quiz.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.JsonObjectRequest;
import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.api.SubscribeJobTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.browser.BrowserLauncher;
import com.belvolor.quiz.browser.WebActivityFallback;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.net.Authenticator;
import com.google.android.gms.analytics.HitBuilders;

public class LoginWithEmailActivity extends TrackedActivity {

    JobManager jobManager;
    final String tag = getClass().getSimpleName();
    @Bind(R.id.loginWithEmailToolBar)
    Toolbar loginWithEmailToolBar;
    @Bind(R.id.emailEditText)
    EditText emailEditText;
    @Bind(R.id.passwordEditText)
    EditText passwordEditText;
    @Bind(R.id.loginButton)
    Button loginButton;
    @Bind(R.id.forgotPasswordTextView)
    TextView forgotPasswordTextView;
    ProgressDialog progressDialog;
    boolean isLoggingIn = false;
    /**
     * Built once with this activity. They are only registered between onResume and onPause.
     */
    private BroadcastReceiver jobReadyReceiver = new LoginWithEmailResultReceiver(this);
    private BroadcastReceiver userProfileReceiver = new LandingResultReceiver(this);

    @Override
    protected void onPause() {
        super.onPause();
        //unregister receiver service
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .unregisterReceiver(jobReadyReceiver);
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .unregisterReceiver(userProfileReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.belvolor.quiz.service.JobReadyService");
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .registerReceiver(jobReadyReceiver, filter);
        IntentFilter userProfileFilter = new IntentFilter("com.belvolor.quiz.service.UserProfileService");
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .registerReceiver(userProfileReceiver, userProfileFilter);
    }

    @OnClick(R.id.loginButton)
    public void login() {
        // The empty check uses the raw text, so a field holding only spaces passes. The click is
        // tracked only when a request is actually sent.
        if (!emailEditText.getText().toString().isEmpty() && !passwordEditText.getText().toString().isEmpty()) {
            App.getTracker().send(new HitBuilders.EventBuilder(tag + " Login Button", "Clicked").build());
            requestLogin();
        } else
            Toast.makeText(getApplicationContext(), "Both fields are compulsory", Toast.LENGTH_LONG).show();
    }

    private void requestLogin() {
        progressDialog.setMessage("Logging in");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Every login attempt shares the app's one request queue.
        RequestQueue requestQueue = App.getRequestQueue(getApplicationContext());
        // A GET, with no request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.quizhost.example/mobile/api/v1/token/auth/?format=json", new EmailLoginResponseListener(LoginWithEmailActivity.this), new EmailLoginErrorListener(LoginWithEmailActivity.this));
        // setDefault replaces the default for the whole process, so any later connection that asks
        // for credentials uses this authenticator, not just this request. It is installed before
        // the request is queued.
        Authenticator.setDefault(new EmailPasswordAuthenticator(LoginWithEmailActivity.this));


        // Each try starts with a 20000 ms timeout, and 3 retries allow up to 4 tries. With backoff
        // multiplier 1 the timeout doubles on each retry: 20000, 40000, 80000, then 160000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Each call replaces jobManager with a fresh one. The subscribe task is handed the same
     * progressDialog that requestLogin shows.
     */
    final void initAuthService() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new SubscribeJobTask(getApplicationContext(), App.getTopicParams(), progressDialog));
    }

    final void initProfileService() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        // The job is tagged with the literal "LoginActivity", the same tag LoginActivity passes,
        // not this class's own name.
        jobManager.addJobInBackground(new CurrentUserJob(getApplicationContext(), "LoginActivity"));
    }

    @OnClick(R.id.forgotPasswordTextView)
    public void forgotPassword() {
        App.getTracker().send(new HitBuilders.EventBuilder(tag + " Forgot Password TextView", "Clicked").build());
        // Up to API 19 the reset page opens through a plain ACTION_VIEW intent. Newer versions use
        // a Custom Tab through BrowserLauncher, with WebActivityFallback for when that cannot be
        // used.
        if (Build.VERSION.SDK_INT <= 19) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quizhost.example/password/reset/")));
        } else {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            BrowserLauncher.openUrl(this, customTabsIntent, Uri.parse("https://www.quizhost.example/password/reset/"), new WebActivityFallback());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_email);
        ButterKnife.bind(this);
        // Created here so that it exists before any click can reach requestLogin or the job
        // methods.
        progressDialog = new ProgressDialog(LoginWithEmailActivity.this);
        // Password fields show a monospace font by default, and resetting the typeface makes this
        // field match the email field.
        passwordEditText.setTypeface(Typeface.DEFAULT);
        // Both fields get selection action mode callbacks that are handed this activity.
        emailEditText.setCustomSelectionActionModeCallback(new EmailSelectionCallback(LoginWithEmailActivity.this));
        passwordEditText.setCustomSelectionActionModeCallback(new PasswordSelectionCallback(LoginWithEmailActivity.this));
        loginWithEmailToolBar.setNavigationIcon(R.drawable.ic_back_white);
        loginWithEmailToolBar.bringToFront();
        loginWithEmailToolBar.setNavigationOnClickListener(new LoginWithEmailBackClickListener(LoginWithEmailActivity.this));
    }
}
