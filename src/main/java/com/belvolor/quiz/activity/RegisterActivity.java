/*
 * Runs the register screen: sign-in with Facebook or Google, analytics for the visit and each
 * click, and the background jobs that follow a sign-in. A Facebook click shows the shared progress
 * dialog and starts a read-permission login, whose result reaches the Facebook callback manager
 * through onActivityResult. A Google click checks the GET_ACCOUNTS permission on API 23 and later,
 * then connects the GoogleApiClient, and onConnected copies the Plus profile into App. onResume
 * registers two local broadcast receivers and onPause removes them, so broadcasts with those two
 * action names reach this screen only while it is resumed. One ProgressDialog is shown and
 * cancelled across all of these paths.
 */
package com.belvolor.quiz.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belvolor.quiz.R;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.api.SubscribeJobTask;
import com.belvolor.quiz.model.UserProfileSummary;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

public class RegisterActivity extends TrackedActivity implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener{

    @Bind(R.id.registerAlmostTextView) TextView registerAlmostTextView;
    @Bind(R.id.registerCreateTextView) TextView registerCreateTextView;
    @Bind(R.id.registerFacebookButton) Button registerFacebookButton;
    @Bind(R.id.registerGoogleButton) Button registerGoogleButton;
    @Bind(R.id.registerLoginLayout) LinearLayout registerLoginLayout;
    @Bind(R.id.registerHaveAccountTextView) TextView registerHaveAccountTextView;
    @Bind(R.id.registerLoginTextView) TextView registerLoginTextView;
    @Bind(R.id.registerToolBar) Toolbar registerToolBar;

    /**
     * Shared by the Facebook and Google flows and handed to SubscribeJobTask. It is created in
     * onCreate, so it is null before then.
     */
    ProgressDialog progressDialog;
    JobManager jobManager;
    UserProfileSummary userProfile;

    /**
     * Read permissions asked for on every Facebook login.
     */
    List facebookPermissions = Arrays.asList("public_profile", "email", "user_about_me");

    /**
     * Created in onCreate. onActivityResult forwards every result to it, which is how Facebook
     * login results come back.
     */
    com.facebook.CallbackManager facebookCallbackManager;

    /**
     * Used as the log tag and as the prefix of each analytics event category.
     */
    final String screenName = getClass().getSimpleName();

    com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    private boolean connecting;
    boolean resolvingError;
    private static String[] REQUIRED_PERMISSIONS = {Manifest.permission.GET_ACCOUNTS};

    /**
     * Records the click in Google Analytics and, when present, in Mixpanel, then starts the
     * Facebook login.
     */
    @OnClick(R.id.registerFacebookButton)
    public void registerFacebook(){

        App.getTracker().send(new HitBuilders.EventBuilder(screenName + " Register With Facebook Button", "Clicked").build());

        // A fresh payload for each click. A JSONException is only logged, and tracking still sends
        // whatever keys were put.
        eventProperties = new JSONObject();
        try {
            eventProperties.put("View Type", "Button");
            eventProperties.put("Screen", "Register");
            eventProperties.put("View Name", "Register with Facebook");
        }catch (JSONException e){
            Log.e(screenName, "mixpanel", e);
        }
        // With no Mixpanel instance, tracking is skipped but the login still goes ahead.
        if(App.getMixpanel() != null)
            App.getMixpanel().track("Click", eventProperties);

        connectFacebook();
    }


    /**
     * The dialog is shown non-cancelable before the login starts. A result can arrive only later,
     * through onActivityResult, so registering the listener after the login call still catches it.
     */
    private void connectFacebook() {
        progressDialog.setMessage("Connecting Facebook servers...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(RegisterActivity.this, facebookPermissions);
        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginListener(this));
    }

    /**
     * Asks the Graph API for the current user ("me") with the current access token. The dialog
     * switches to "Logging in..." and FacebookProfileCallback receives the reply.
     */
    final void loginWithFacebook() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FacebookProfileCallback(this));
        progressDialog.setMessage("Logging in...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        request.executeAsync();
    }

    /**
     * Limits the "me" request to the cover field and sends it as a one-request asynchronous batch,
     * and RegisterFacebookCoverCallback receives the reply.
     */
    final void fetchFacebookCover() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new RegisterFacebookCoverCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "cover");
        request.setParameters(parameters);
        GraphRequest.executeBatchAsync(request);
    }

    /**
     * Same as fetchFacebookCover, but asks only for the email field.
     */
    final void fetchFacebookEmail() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new RegisterFacebookEmailCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        GraphRequest.executeBatchAsync(request);
    }

    /**
     * Builds a new JobManager on each call, replacing the field, and queues a SubscribeJobTask
     * with App's topic params and the shared dialog.
     */
    final void startSocialSignup() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new SubscribeJobTask(getApplicationContext(), App.getTopicParams(), progressDialog));
    }

    /**
     * Also builds its own JobManager, then queues a CurrentUserJob with the tag string
     * "LoginActivity".
     */
    final void startLogin(){
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new CurrentUserJob(getApplicationContext(), "LoginActivity"));
    }

    /**
     * Android M (API 23) added runtime permissions, so only there must GET_ACCOUNTS be checked
     * before connecting. On older versions it is granted at install and the client connects
     * directly.
     */
    @OnClick(R.id.registerGoogleButton)
    public void registerGoogle(){

        App.getTracker().send(new HitBuilders.EventBuilder(screenName + " Register With Google Button", "Clicked").build());

        eventProperties = new JSONObject();
        try {
            eventProperties.put("View Type", "Button");
            eventProperties.put("Screen", "Register");
            eventProperties.put("View Name", "Register with Google");
        }catch (JSONException e){
            Log.e(screenName, "mixpanel", e);
        }
        if(App.getMixpanel() != null)
            App.getMixpanel().track("Click", eventProperties);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkAccountPermission();
        } else{
            connectGoogle();
        }
    }

    /**
     * If the permission is granted, connects at once; otherwise it goes to the request path.
     */
    private void checkAccountPermission(){
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED){
            requestAccountPermission();
        }else {
            connectGoogle();
        }
    }

    /**
     * Shows a non-cancelable dialog that onConnected, onConnectionFailed or onActivityResult later
     * cancels.
     */
    private void connectGoogle(){
        progressDialog.setMessage("Connecting Google servers...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        googleApiClient.connect();
    }

    /**
     * Request code for the GET_ACCOUNTS permission prompt.
     */
    final static int REQUEST_GET_ACCOUNTS_PERMISSION = 0;
    /**
     * When the system says a rationale should be shown, an indefinite snackbar on the login layout
     * explains why, and its OK action goes to GetAccountsPermissionListener. Otherwise the
     * permission is requested directly.
     */
    private void requestAccountPermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(RegisterActivity.this,
                Manifest.permission.GET_ACCOUNTS)){
            Snackbar.make(registerLoginLayout, "Your list of Google accounts is needed to login with Google",
            Snackbar.LENGTH_INDEFINITE).setAction("OK", new GetAccountsPermissionListener(this)).show();
        } else {
            ActivityCompat.requestPermissions(RegisterActivity.this,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNTS_PERMISSION);
        }
    }

    /**
     * Opens LoginActivity on top of this one without finishing this screen.
     */
    @OnClick(R.id.registerLoginLayout)
    public void registerLogin(){
        App.getTracker().send(new HitBuilders.EventBuilder(screenName + " Login TextView", "Clicked").build());
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The Facebook SDK is initialised before the callback manager is created, and views are bound
     * right after setContentView, so the toolbar and other fields are set before they are used
     * below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Stays empty when the intent has no extras. It becomes null when extras exist but lack
        // the "Screen Source" key.
        String sourceScreen =   "";
        Bundle extras = getIntent().getExtras();
        if(extras != null)
            sourceScreen = extras.getString("Screen Source");

        eventProperties = new JSONObject();
        try {
            eventProperties.put("Source Screen", sourceScreen);
            eventProperties.put("Visited Screen", "Register");
        }catch (JSONException e){
            Log.e(screenName, "mixpanel", e);
        }
        if(App.getMixpanel() != null)
            App.getMixpanel().track("Visit", eventProperties);


        registerToolBar.setNavigationIcon(R.drawable.ic_back_white);
        registerToolBar.bringToFront();
        registerToolBar.setNavigationOnClickListener(new BackClickListener(this));

        // Builds the client only. connect is deferred to connectGoogle, and this activity receives
        // both the connection and the failure callbacks.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
                .build();

        progressDialog = new ProgressDialog(this);

        progressDialog.setOnShowListener(new RegisterProgressDialogShowListener(this));

            // Registered once here. connectFacebook registers a FacebookLoginListener on the same
            // callback manager on each click.
            com.facebook.login.LoginManager.getInstance().registerCallback( facebookCallbackManager , new RegisterFacebookLoginCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only a client that is connected.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        progressDialog.cancel();
        connecting = false;
        new RegisterGoogleTokenTask(this).execute();
        fillUserProfile();
    }

    /**
     * Does nothing when Plus returns no current person. Otherwise it writes names, the account
     * email, gender, photo and cover into App.
     */
    private void fillUserProfile(){
        if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient)!=null){
            com.google.android.gms.plus.model.people.Person personData=com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);

            App.setUserFullName(personData.getDisplayName());
            App.setUserFirstName(personData.getName().getGivenName());
            App.setUserLastName(personData.getName().getFamilyName());
            App.setUserEmail(com.google.android.gms.plus.Plus.AccountApi.getAccountName(googleApiClient));

            // Gender 0 stores "Male" and 1 stores "Female". Any other value leaves App's gender
            // unchanged.
            if(personData.getGender()==0)
                App.setUserGender("Male");

            else if(personData.getGender()==1)
                App.setUserGender("Female");

            if(personData.hasImage()){
                // ask for a 500px image instead of the default 50px one
                String profilePhoto=personData.getImage().getUrl();
                // For example, ".../photo.jpg?sz=50" gives ".../photo.jpg" and then
                // ".../photo.jpg?sz=500". A URL without "?sz=50" stays whole and still gets
                // "?sz=500" appended.
                String[] part=profilePhoto.split("\\?sz=50");
                String newPhoto=part[0]+"?sz=500";
                App.setUserPicUrl(newPhoto);
            }

            if (personData.hasCover()){
                String url=personData.getCover().getCoverPhoto().getUrl();
                App.setUserCover(url);
            }

        }
    }
    @Override
    public void onConnectionSuspended(int i) {
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // resolvingError keeps a second resolution screen from starting while one is showing. It
        // is cleared when sending fails below, or on request code 0 in onActivityResult.
        if (!resolvingError && connectionResult.hasResolution()) {
            try {
                resolvingError = true;
                // Request code 0 is the code onActivityResult matches to finish the resolution.
                startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                resolvingError = false;
                googleApiClient.connect();
            }
        } else if (!resolvingError) {
            // A failure with no resolution just closes the dialog. While a resolution is showing,
            // the dialog is left for onActivityResult to close.
            progressDialog.cancel();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook's callback manager first, including Google resolution
        // results with code 0.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Code 0 clears resolvingError. Only RESULT_OK connects again; a cancelled resolution
        // closes the dialog.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            resolvingError = false;
            googleApiClient.connect();
        } else if (requestCode == 0) {
            resolvingError = false;
            progressDialog.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Removes the two receivers registered in onResume, so neither stays registered while the
        // screen is paused.
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(jobReadyReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(userProfileReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter jobReadyIntentFilter =
                new IntentFilter("com.belvolor.quiz.service.JobReadyService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                jobReadyReceiver, jobReadyIntentFilter);
        IntentFilter userProfileIntentFilter =
                new IntentFilter("com.belvolor.quiz.service.UserProfileService");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                userProfileReceiver, userProfileIntentFilter);

        // Re-checks Play Services on each resume, and the returned boolean is not used.
        checkPlayServices();
    }

    /**
     * Created with the activity, so the same instances are registered in onResume and unregistered
     * in onPause.
     */
    private BroadcastReceiver jobReadyReceiver=new RegisterResultReceiver(this);

    private BroadcastReceiver userProfileReceiver=new RegisterLoginResultReceiver(this);

    /**
     * Returns true only on SUCCESS. A user-recoverable error shows the Play Services dialog with
     * request code 9000, any other error logs and finishes the activity, and both return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i(screenName, "checkPlayServices GooglePlayServices - This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }
}
