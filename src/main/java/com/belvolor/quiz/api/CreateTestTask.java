/*
 * Queues one authenticated POST that asks the server to create a random test for a topic, then
 * returns; the reply arrives later on the Volley listeners built in createTest. The job refuses
 * re-runs on a throw, so failed requests are retried by the Volley retry policy, not by the job
 * queue. notifyOk and notifyError report the outcome to CreateTestService as a "status" extra of
 * "ok" or "error".
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.CreateTestService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTestTask extends Job {
	final String tag = getClass().getSimpleName();
	JSONObject requestBody;
	long topicId;
	JSONObject testJsonObject;
	Context context;
	boolean started = false;
	JSONArray questionsJsonArray;
	JSONObject questionJsonObject, questionDetailsJsonObject, submissionJsonObject;
	JSONArray submissionsJsonArray, optionsJsonArray;
	JSONObject optionJsonObject;
	JSONObject answerDetailsJsonObject;

	public CreateTestTask(Context context, long topicId) {
		super(new Params(Priority.HIGH));
		// The context is kept past onRun because notifyOk and notifyError use it to start
		// CreateTestService once the reply is in.
		this.context = context;
		this.topicId = topicId;
	}

	@Override
	protected int getRetryLimit() {
		return 3;
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Returning false means any throw out of onRun cancels the job with no re-run, so the
		// retry limit of 3 is never reached through exceptions.
		return false;
	}

	@Override
	protected void onCancel() {
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() {
		createTest();

	}

	private void createTest() {
		// A fresh body is built on each run. For topicId 7 it is
		// {"topic_id":7,"dry_run":false,"random_test":true}.
		requestBody = new JSONObject();
		try {
			requestBody.put("topic_id", topicId);
			requestBody.put("dry_run", false);
			requestBody.put("random_test", true);
		} catch (JSONException e) {
			Log.e(tag, "run", e);
		} // catch

		RequestQueue queue = App.getRequestQueue(context);

		JsonObjectRequest jsonObjectRequest = new AuthJsonRequest(this,
				Request.Method.POST, "https://api.quizserver.example/mquiz/v1/test/create-test/", requestBody,
				new TestResponseListener(this), new TestErrorListener(this));
		// 20000 ms timeout, 3 retries, multiplier 1: Volley adds timeout times multiplier after
		// each failure, so attempts wait 20 s, 40 s, 80 s and 160 s, four tries in all.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				3, 1f));
		// add returns at once, so onRun finishes before the server answers and the job's own retry
		// settings never see network failures.
		queue.add(jsonObjectRequest);
	}

	final void notifyOk() {
		Intent intent = new Intent(context, CreateTestService.class);
		intent.putExtra("status", "ok");
		context.startService(intent);
	}

	final void notifyError() {
		 Intent intent = new Intent(context, CreateTestService.class);
		 intent.putExtra("status", "error");
		 context.startService(intent);
	}

}
