/*
 * Runs the email signup screen: it checks the form, then POSTs name, email and password as JSON
 * through App's Volley queue. RegisterEmailResponseListener and RegisterEmailErrorListener, both
 * holding this activity, handle the reply. startSignupTask and startLoginTask queue background
 * jobs on a fresh JobManager. The two local broadcast receivers are registered in onResume and
 * removed in onPause, so they hear only while the screen is resumed.
 */
package com.belvolor.quiz.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.JsonObjectRequest;
import com.path.android.jobqueue.JobManager;
import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.api.SubscribeJobTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.net.Authenticator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

public class RegisterWithEmailActivity extends TrackedActivity {

    @Bind(R.id.registerWithEmailToolBar) Toolbar registerWithEmailToolBar;
    @Bind(R.id.firstNameEditText) EditText firstNameEditText;
    @Bind(R.id.lastNameEditText) EditText lastNameEditText;
    @Bind(R.id.registerEmailEditText) EditText registerEmailEditText;
    @Bind(R.id.registerPasswordEditText) EditText registerPasswordEditText;
    @Bind(R.id.registerButton) Button registerButton;

    ProgressDialog progressDialog;

    JobManager jobManager;
    final String screenName = getClass().getSimpleName();
    boolean registering = false;

    /**
     * Checks run in order and only the first failure is shown. For example, blank first name and
     * blank email show just the first-name toast and send nothing.
     */
    @OnClick(R.id.registerButton)
    public void registerUser(){
        // Names and email are checked as sent, trimmed; the password is sent as typed. Last name
        // is optional.
        if (firstNameEditText.getText().toString().trim().isEmpty())
            Toast.makeText(getApplicationContext(), "First Name is compulsory", Toast.LENGTH_LONG).show();
        else if (registerEmailEditText.getText().toString().trim().isEmpty())
            Toast.makeText(getApplicationContext(), "Email field cannot be blank", Toast.LENGTH_LONG).show();
        else if (registerPasswordEditText.getText().toString().isEmpty())
            Toast.makeText(getApplicationContext(), "Password field cannot be blank", Toast.LENGTH_LONG).show();
        else {

            App.getTracker().send(new HitBuilders.EventBuilder(screenName + " Register With Email Button", "Clicked").build());

            registerAccount();
        }
    }

    /**
     * The non-cancelable dialog stays up until other code closes it. If the JSON fails, the error
     * is only logged and the request is still sent.
     */
    private void registerAccount(){
        progressDialog.setMessage("Registering...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            // Trimmed first and last names joined by one space. First "X" with a blank last name
            // gives "X " with a trailing space.
            object.put("full_name", firstNameEditText.getText().toString().trim() +
                    " " + lastNameEditText.getText().toString().trim());
            object.put("email", registerEmailEditText.getText().toString().trim());
            object.put("password", registerPasswordEditText.getText().toString());
        } catch (JSONException e) {
            Log.e(screenName, "register", e);
        }
        // Each attempt shares the app's one request queue.
        RequestQueue requestQueue = App.getRequestQueue(getApplicationContext());
        String registerUrl = "https://api.quiz.example/mobile/api/v1/signup/";
        JsonObjectRequest signupRequest = new JsonObjectRequest(Request.Method.POST, registerUrl, object,
                new RegisterEmailResponseListener(this),
                new RegisterEmailErrorListener(this));
        // Sets the process-wide java.net default Authenticator on every send, so it answers
        // credential requests for any connection in the process, not just this one.
        Authenticator.setDefault(new RegisterPasswordAuthenticator(this));
        // 20 000 ms first timeout and up to three retries. Volley adds timeout × 1.0 before each
        // retry, so the second attempt waits 40 000 ms.
        signupRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                3, 1.0f));
        requestQueue.add(signupRequest);
    }

    /**
     * Creates a new JobManager, replacing the field, and queues a SubscribeJobTask with App's
     * topic params and this screen's dialog.
     */
    final void startSignupTask() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new SubscribeJobTask(getApplicationContext(), App.getTopicParams(), progressDialog));
    }

    /**
     * Queues a CurrentUserJob tagged "LoginActivity" on another new JobManager.
     */
    final void startLoginTask(){
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new CurrentUserJob(getApplicationContext(), "LoginActivity"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_with_email);
        ButterKnife.bind(this);

        // Created after binding, before any click can call registerAccount.
        progressDialog = new ProgressDialog(this);

        firstNameEditText.setCustomSelectionActionModeCallback(new FirstNameSelectionCallback(this));
        lastNameEditText.setCustomSelectionActionModeCallback(new LastNameSelectionCallback(this));
        registerEmailEditText.setCustomSelectionActionModeCallback(new EmailSelectionCallback(this));
        registerPasswordEditText.setCustomSelectionActionModeCallback(new PasswordSelectionCallback(this));
        // Sets the default typeface on the password field, overriding whatever the layout or its
        // input type gave it.
        registerPasswordEditText.setTypeface(Typeface.DEFAULT);

        registerWithEmailToolBar.setNavigationIcon(R.drawable.ic_back_white);
        registerWithEmailToolBar.bringToFront();
        registerWithEmailToolBar.setNavigationOnClickListener(new RegisterEmailBackListener(this));
    }

    @Override
    protected void onResume() {
        // Registers both receivers by action name on each resume. onPause removes them.
        super.onResume();
        IntentFilter jobReadyIntentFilter =
                new IntentFilter("com.belvolor.quiz.service.JobReadyService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                jobReadyReceiver, jobReadyIntentFilter);
        IntentFilter userProfileIntentFilter =
                new IntentFilter("com.belvolor.quiz.service.UserProfileService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                userProfileReceiver, userProfileIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the same receiver instances that onResume registered.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(jobReadyReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(userProfileReceiver);
    }

    /**
     * Created with the activity, so register and unregister always use the same objects.
     */
    private BroadcastReceiver jobReadyReceiver = new RegisterEmailResultReceiver(this);

    private BroadcastReceiver userProfileReceiver =new RegisterEmailLandingReceiver(this);
}
