/*
 * Background job that posts a finished test's JSON body to the submit-test endpoint and reports
 * the result to QuizSubmitService. onRun only queues the request on the shared Volley queue.
 * Later, SubmitSuccessListener closes the progress dialog and calls sendOkStatus.
 * SubmitErrorListener calls sendErrorStatus, closes the dialog and shows a toast. Both listeners
 * use the dialog without a null check, so callers must pass one.
 */
package com.belvolor.quiz.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.QuizSubmitService;

import org.json.JSONObject;

public class TestSubmitTask extends Job {
    final String tag = getClass().getSimpleName();

    Context context;
    JSONObject body;
    ProgressDialog progressDialog;

    public TestSubmitTask(Context context, JSONObject body, ProgressDialog progressDialog) {
        super(new Params(Priority.HIGH));
        this.context = context;
        this.body = body;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        submitTest();
    }

    @Override
    protected void onCancel() {

    }

    /**
     * A throw from onRun is not re-run. Network failures arrive through SubmitErrorListener
     * instead.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    private void submitTest() {
        RequestQueue requestQueue = App.getRequestQueue(context);

        JsonObjectRequest request = new SubmitRequest(this, Request.Method.POST,
                "https://api.quiz-platform.example/mquiz/v1/test/submit-test/",
                body,
                new SubmitSuccessListener(this),
                new SubmitErrorListener(this));
        // Volley grows the timeout by itself times the multiplier of 1 on each retry, giving 20,
        // 40, 80 and 160 seconds across four tries.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
        requestQueue.add(request);
    }

    /**
     * Both status methods start QuizSubmitService with a "status" extra of "ok" or "error". Each
     * call is a separate start request to the service.
     */
    final void sendOkStatus() {
        Intent okIntent = new Intent(context, QuizSubmitService.class);
        okIntent.putExtra("status", "ok");
        context.startService(okIntent);
    }

    final void sendErrorStatus() {
        Intent errorIntent = new Intent(context, QuizSubmitService.class);
        errorIntent.putExtra("status", "error");
        context.startService(errorIntent);
    }
}
