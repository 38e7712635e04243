/*
 * Lets a user sign in through Facebook or Google and copies the Google profile into App's user
 * fields. A button click shows progressDialog and starts either the Facebook LoginManager flow or
 * a GoogleApiClient connect. On API 23 and up, the Google path first checks the GET_ACCOUNTS
 * permission. Results come back through onActivityResult, onConnected and onConnectionFailed, all
 * of which share the isResolvingError flag and request code 0. The final, package-visible methods
 * start Facebook Graph requests and job-queue work and are not called inside this class. Two local
 * broadcast receivers are registered in onResume and removed in onPause, so they only hear
 * broadcasts while the activity is in the foreground.
 */
package com.belvolor.quiz.activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.View;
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
import com.belvolor.quiz.api.CurrentUserJob;
import com.belvolor.quiz.api.SubscribeJobTask;
import com.belvolor.quiz.application.App;
import com.belvolor.quiz.jobs.JobManagerProvider;
import com.belvolor.quiz.model.UserProfileSummary;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Drives Google and Facebook login, then job-based follow-up work, with one shared progressDialog.
 * It also implements the two Google client listener interfaces whose overrides appear
 * below.
 */
public class LoginActivity extends TrackedActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    private static String[] ACCOUNT_PERMISSIONS = {Manifest.permission.GET_ACCOUNTS};
    /**
     * Replaced by a new JobManager on every initLoginService or initUserService call.
     */
    JobManager jobManager;
    /**
     * Set while a Google resolution screen launched by onConnectionFailed is open, so a second
     * failure does not launch another. It is cleared by onActivityResult for request code 0, or
     * when sending the resolution fails.
     */
    boolean isResolvingError;
    /**
     * Used both as the log tag and as the prefix of every analytics event name sent from this
     * screen.
     */
    final String tag = getClass().getSimpleName();
    com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    com.facebook.CallbackManager facebookCallbackManager;
    UserProfileSummary userProfile;
    /**
     * Read permissions requested when the Facebook login starts.
     */
    List facebookPermissions = Arrays.asList("public_profile", "email", "user_about_me", "user_photos");
    /**
     * Created in onCreate and shown non-cancelable by each login step. It closes only when a
     * callback cancels or dismisses it, so every login path needs some callback that closes it.
     */
    ProgressDialog progressDialog;
    @Bind(R.id.loginWelcomeTextView)
    TextView loginWelcomeTextView;
    @Bind(R.id.loginProfileTextView)
    TextView loginProfileTextView;
    @Bind(R.id.loginFacebookButton)
    Button loginFacebookButton;
    @Bind(R.id.loginGoogleButton)
    Button loginGoogleButton;
    @Bind(R.id.loginSignUpLayout)
    LinearLayout loginSignUpLayout;
    @Bind(R.id.loginNewTextView)
    TextView loginNewTextView;
    @Bind(R.id.loginSignUpTextView)
    TextView loginSignUpTextView;
    @Bind(R.id.loginToolBar)
    Toolbar loginToolBar;
    @Bind(R.id.loginLayout)
    View loginLayout;

    private boolean isLoginInProgress;
    /**
     * Both receivers are built once with this activity and reused across every onResume and
     * onPause pair.
     */
    private BroadcastReceiver jobReadyReceiver = new LoginResultReceiver(LoginActivity.this);
    private BroadcastReceiver userProfileReceiver = new LoginSuccessReceiver(LoginActivity.this);

    @OnClick(R.id.loginFacebookButton)
    public void loginFacebook() {
        // The click is tracked before the login starts, so the event is sent whatever the outcome.
        App.getTracker().send(new HitBuilders.EventBuilder(tag + " Login With Facebook Button", "Clicked").build());
        startFacebookLogin();
    }

    /**
     * The result of logInWithReadPermissions arrives later through onActivityResult and
     * facebookCallbackManager. That is why the handler can be registered after the login is
     * launched. This handler is registered on each click, on the same callback manager onCreate
     * used.
     */
    private void startFacebookLogin() {
        progressDialog.setMessage("Connecting Facebook servers...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, facebookPermissions);
        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginResultHandler(LoginActivity.this));
    }

    /**
     * Builds a Graph me request for the current access token with no fields parameter set. It
     * shows the dialog and runs the request asynchronously, and the reply goes to
     * FacebookLoginProfileCallback.
     */
    final void requestFacebookUser() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FacebookLoginProfileCallback(LoginActivity.this));
        progressDialog.setMessage("Logging in...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        request.executeAsync();
    }

    /**
     * Asks only for the cover field of the current user. executeBatchAsync with one request sends
     * a batch of one, and no dialog is shown.
     */
    final void fetchFacebookCover() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FacebookCoverCallback(LoginActivity.this));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "cover");
        request.setParameters(parameters);
        GraphRequest.executeBatchAsync(request);
    }

    /**
     * Same pattern as fetchFacebookCover, but asks only for the email field. The reply goes to
     * FacebookEmailCallback.
     */
    final void fetchFacebookEmail() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FacebookEmailCallback(LoginActivity.this));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        GraphRequest.executeBatchAsync(request);
    }

    /**
     * Each call replaces jobManager with a new JobManager built from a new configuration. The SubscribeJobTask
     * is handed progressDialog.
     */
    final void initLoginService() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new SubscribeJobTask(getApplicationContext(), App.getTopicParams(), progressDialog));
    }

    /**
     * Like initLoginService, this replaces jobManager. It queues a CurrentUserJob tagged with this
     * class's simple name instead of a subscribe task.
     */
    final void initUserService() {
        JobManagerProvider jobManagerProvider = new JobManagerProvider();
        jobManager = new JobManager(getApplicationContext(), jobManagerProvider.createConfiguration(getApplicationContext()));
        jobManager.addJobInBackground(new CurrentUserJob(getApplicationContext(), LoginActivity.class.getSimpleName()));
    }


    @OnClick(R.id.loginGoogleButton)
    public void loginGoogle() {
        App.getTracker().send(new HitBuilders.EventBuilder(tag + " Login With Google Button", "Clicked").build());
        // Runtime permission checks exist only from API 23, so older versions connect straight
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAccountsPermission();
        } else connectGoogle();
    }

    /**
     * Connects at once when GET_ACCOUNTS is already granted. A grant obtained later does not
     * connect by itself, because onRequestPermissionsResult only shows a message.
     */
    private void checkAccountsPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            requestAccountsPermission();
        } else {
            connectGoogle();
        }
    }

    private void connectGoogle() {
        // The dialog stays up until onConnected, an unresolvable failure or a declined resolution
        // cancels it.
        progressDialog.setMessage("Connecting Google servers...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        googleApiClient.connect();
    }

    private void requestAccountsPermission() {

        // When the system says a rationale should be shown, an indefinite snackbar waits for OK,
        // and its listener is handed this activity. Otherwise the request is sent at once with
        // request code 0, the code onRequestPermissionsResult checks.
        if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                Manifest.permission.GET_ACCOUNTS)) {

            Snackbar.make(loginLayout, "Your list of Google accounts is needed to login with Google",
                    Snackbar.LENGTH_INDEFINITE).setAction("OK", new PermissionRequestClickListener(LoginActivity.this)).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 0);
        }
    }

    @OnClick(R.id.loginSignUpLayout)
    public void signUp() {
        App.getTracker().send(new HitBuilders.EventBuilder(tag + " Sign Up button", "Clicked").build());
        // Moves to OnBoardActivity without finishing this activity, so back returns here.
        startActivity(new Intent(this, OnBoardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised and the callback manager created before any Facebook
        // call below or in the click handlers.
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before loginToolBar is touched, since it fills the
        // @Bind fields from the inflated layout.
        ButterKnife.bind(this);
        String source = "";
        Bundle extras = getIntent().getExtras();
        // With extras but no "Screen Source" key, getString returns null. JSONObject.put with a
        // null value then leaves "Source Screen" out of the event.
        if(extras !=null)
            source = extras.getString("Screen Source");
        eventProperties = new JSONObject();
        try {
            eventProperties.put("Source Screen", source);
            eventProperties.put("Visited Screen", "Register");
        } catch (JSONException e) {
            Log.e(tag, "mixpanel", e);
        }
        // The visit is tracked only when App supplies a Mixpanel client.
        if(App.getMixpanel() != null)
            App.getMixpanel().track("Visit", eventProperties);
        loginToolBar.setNavigationIcon(R.drawable.ic_back_white);
        loginToolBar.bringToFront();
        loginToolBar.setNavigationOnClickListener(new LoginBackClickListener(LoginActivity.this));
        // The client reports to this activity for both connection and failure callbacks and asks
        // for the Plus API and login scope. It is only built here, and connectGoogle calls connect
        // later.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).
                addApi(com.google.android.gms.plus.Plus.API).
                addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN).
                build();

        progressDialog = new ProgressDialog(LoginActivity.this);
        // The show listener is handed this activity and fires on every show from any login step.
        progressDialog.setOnShowListener(new ProgressDialogShowListener(LoginActivity.this));
        // This callback is registered once per creation, while startFacebookLogin registers a
        // further handler on the same manager on each click.
        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(LoginActivity.this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a connected client is disconnected.
        if (googleApiClient.isConnected()) googleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A successful connect closes the dialog first. The token task then runs in the background
        // while the profile is copied synchronously.
        progressDialog.cancel();
        isLoginInProgress = false;
        new GoogleTokenTask(LoginActivity.this).execute();
        fetchGoogleProfile();
    }

    /**
     * Does nothing when the Plus API has no current person. Gender 0 is stored as Male and 1 as
     * Female, and any other value leaves the stored gender as it was.
     */
    private void fetchGoogleProfile() {
        if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
            com.google.android.gms.plus.model.people.Person currentPerson = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);
            App.setUserFullName(currentPerson.getDisplayName());
            App.setUserFirstName(currentPerson.getName().getGivenName());
            App.setUserLastName(currentPerson.getName().getFamilyName());
            App.setUserEmail(com.google.android.gms.plus.Plus.AccountApi.getAccountName(googleApiClient));
            if (currentPerson.getGender() == 0)
                App.setUserGender("Male");
            else if (currentPerson.getGender() == 1)
                App.setUserGender("Female");
            if (currentPerson.hasImage()) {
                String imageUrl = currentPerson.getImage().getUrl();
                // Cuts the size suffix and asks for a larger image. For example,
                // ".../photo.jpg?sz=50" becomes ".../photo.jpg?sz=500". A URL without "?sz=50"
                // keeps its whole text and simply gets "?sz=500" appended.
                String split = imageUrl.split("\\?sz=50")[0];
                imageUrl = split + "?sz=500";
                App.setUserPicUrl(imageUrl);
            }
            if (currentPerson.hasCover())
                App.setUserCover(currentPerson.getCover().getCoverPhoto().getUrl());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Calls connect() on the client again, as connectGoogle does.
        googleApiClient.connect();
    }


    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures that arrive while a resolution is already open are ignored.
        if (!isResolvingError) {
            if (result.hasResolution()) {
                try {
                    isResolvingError = true;
                    // Request code 0 brings the outcome to onActivityResult. The permission
                    // request also uses 0, but its answer goes to onRequestPermissionsResult
                    // instead.
                    startIntentSenderForResult(result.getResolution().getIntentSender(), 0, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // Sending failed, so the flag is reset before calling connect() again.
                    isResolvingError = false;
                    googleApiClient.connect();
                }
            } else {
                // With no resolution available, the attempt simply ends and the dialog closes.
                progressDialog.cancel();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to facebookCallbackManager first, whatever its request code.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        // Request code 0 clears isResolvingError. Only RESULT_OK connects again.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            isResolvingError = false;
            googleApiClient.connect();
        } else if (requestCode == 0) {
            isResolvingError = false;
            // A cancelled resolution ends the attempt, and the user must tap the Google button
            // again.
            progressDialog.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so each receiver is registered at most once at
        // a time.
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
        // The action strings must match those the broadcasts are sent with, or the receivers never
        // fire.
        IntentFilter filter = new IntentFilter("com.belvolor.quiz.service.JobReadyService");
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .registerReceiver(jobReadyReceiver, filter);
        IntentFilter userProfileFilter = new IntentFilter("com.belvolor.quiz.service.UserProfileService");
        LocalBroadcastManager.getInstance(this.getApplicationContext())
                .registerReceiver(userProfileReceiver, userProfileFilter);
        // Runs on every resume. Its boolean is ignored here, but an unsupported device finishes
        // the activity inside the check.
        checkPlayServices();
    }

    /**
     * Returns true only for SUCCESS. A status the user can recover from shows the Play Services
     * error dialog with request code 9000 and returns false. Any other status logs the problem,
     * finishes the activity and returns false.
     */
    private boolean checkPlayServices() {
        final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LoginActivity.this);
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, LoginActivity.this,
                        9000).show();
            } else {
                Log.i(tag, "GooglePlayServices - This device is not supported");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only reports the outcome and does not call connectGoogle. An empty result array, as when
        // the request is interrupted, counts as not granted. Any other request code goes to the
        // superclass.
        if (requestCode == 0) {
            // Check if the only required permission has been granted
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(loginLayout, "Accounts permission granted",
                        Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(loginLayout, "Accounts permission was not granted",
                        Snackbar.LENGTH_SHORT).show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
