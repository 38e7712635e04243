/*
 * Fetches the current user's following list as a job: a page of 0 or less queues the first-page
 * GET, a positive page queues that page. Each branch queues one authenticated request and returns,
 * and the paired listeners later save LeaderboardRecords and hide the optional progress bar. Only
 * the first-page path reports to FollowingService, as "ok", "empty" or "error" in a "status"
 * extra. The listeners write users and currentUser back into this object while handling a reply.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.FollowingService;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowingTask extends Job {
	final String tag = getClass().getSimpleName();
	/**
	 * Working state filled by the listeners; after a reply it holds that reply's array and its
	 * last user.
	 */
	JSONArray users;
	JSONObject currentUser;
	Context context;
	/**
	 * Stays 0 with the two-argument constructor, which selects the first-page request.
	 */
	int page;
	/**
	 * May be null; every listener checks before hiding it.
	 */
	ProgressBar progressBar;

	public FollowingTask(Context context, ProgressBar progressBar) {
		super(new Params(Priority.HIGH));
		this.context = context;
		this.progressBar = progressBar;
	}
	public FollowingTask(Context context, ProgressBar progressBar, int page) {
		super(new Params(Priority.HIGH));
		this.context = context;
		this.progressBar = progressBar;
		this.page = page;
	}

	@Override
	protected int getRetryLimit() {
		return 3;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() {
		// page 0 or -1 loads the first page; page 2 asks for "...following/?page=2". The two
		// conditions cover every int, so exactly one branch runs.
		if (page <= 0)
		{
			loadFollowing();
		}
		else if (page > 0)
		{
			loadFollowingPage(page);
		}

	}

	private void loadFollowing()
	{
		RequestQueue queue = App.getRequestQueue(context);

		String url="https://api.quizserver.example/mquiz/v1/user-profile/current-user-profile/following/";
		JsonObjectRequest jsonObjectRequest = new FollowingRequest(this, Request.Method.GET, url,
				new FollowingFirstPageListener(this),
				new FollowingErrorListener(this));
		// 20 s first timeout, 3 retries, and a multiplier of 1 that doubles the wait after each
		// failure: 20, 40, 80 and 160 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 3, 1f));
		// Returns at once; onRun ends before the reply, so job retries never cover network errors.
		queue.add(jsonObjectRequest);
	}

	private void loadFollowingPage(int page)
	{
		RequestQueue queue = App.getRequestQueue(context);
		String url="https://api.quizserver.example/mquiz/v1/user-profile/current-user-profile/following/?page="+page;

		JsonObjectRequest jsonObjectRequest = new FollowingPageRequest(this, Request.Method.GET, url,
				new FollowingPageListener(this),
				new FollowingPageErrorListener(this));
		// Same policy as the first page: up to four attempts with doubling timeouts.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 3, 1f));
		queue.add(jsonObjectRequest);
	}

	/**
	 * Each notify method builds a new intent and starts FollowingService with one "status" value:
	 * "empty", "ok" or "error".
	 */
	final void notifyEmpty() {
		Intent intent = new Intent(context, FollowingService.class);
		intent.putExtra("status", "empty");
		context.startService(intent);
	}

	final void notifyOk() {
		Intent intent = new Intent(context, FollowingService.class);
		intent.putExtra("status", "ok");
		context.startService(intent);
	}	
	final void notifyError() {
		Intent intent = new Intent(context, FollowingService.class);
		intent.putExtra("status", "error");
		context.startService(intent);
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable error) {
		// false cancels the job on any throw from onRun instead of re-running it up to the limit
		// of 3.
		return false;
	}
}
