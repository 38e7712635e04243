package com.belvolor.quiz.activity;

import com.belvolor.quiz.application.App;

import org.json.JSONObject;

class EmailLoginResponseListener implements com.android.volley.y {
    final LoginWithEmailActivity activity;

    EmailLoginResponseListener(LoginWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse((JSONObject) response);
    }

    public void handleLoginResponse(JSONObject responseJSON) {
        App.a().a(new com.google.android.gms.analytics.p(activity.tag + " Email Login", "Success").a());
        // optString turns a missing field into an empty string, so this never throws.
        App.a(responseJSON.optString("username"));
        App.b(responseJSON.optString("key"));

        // Dismissed before branching, so the dialog is gone whichever service starts next.
        activity.progressDialog.dismiss();
        if (App.b().length() > 0) {
            activity.initAuthService();
        } else {
            activity.initProfileService();
        }
    }
}
