/*
 * Runs as a job that picks a request by page: 0 or less queues the first notification page, a
 * positive value queues that page with "?page=" appended. Each branch returns as soon as the
 * request is queued; the paired listeners later save entries and call notifyOk, notifyEmpty or
 * notifyError. Each notify method starts NotificationService with a fresh intent carrying one
 * status. The listeners store each reply's array in notifications.
 */
package com.belvolor.quiz.api;

import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belvolor.quiz.service.NotificationService;

import org.json.JSONArray;

/**
 * Fetches the notification log, saves each entry as a NotificationEntry, and reports to
 * NotificationService through a "status" extra. It holds no progress bar, so its listeners touch
 * no views.
 */
public class NotificationTask extends Job {
	final String tag = getClass().getSimpleName();
	/**
	 * Written by the listeners; holds the array of the most recent reply.
	 */
	JSONArray notifications;
	Context context;
	/**
	 * Stays 0 with the one-argument constructor, which selects the first page.
	 */
	int page;

	public NotificationTask(Context context) {
		super(new Params(Priority.HIGH));
		this.context = context;
	}

	public NotificationTask(Context context, int page) {
		super(new Params(Priority.HIGH));
		this.context = context;
		this.page = page;
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// false cancels the job on any throw from onRun; getRetryLimit is not overridden here, so
		// the job queue default limit applies.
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
		// page 0 loads the first page; page 3 asks for "...get-notification-log/?page=3". Every
		// int falls in one branch.
		if (page <= 0)
		{
			loadNotifications();
		}
		else if (page > 0)
		{
			loadNotificationPage(page);
		}

	}

	private void loadNotifications()
	{
		RequestQueue queue = App.getRequestQueue(context);
		String url="https://api.quizserver.example//mquiz/v1/gcm/get-notification-log/";
		JsonObjectRequest jsonObjectRequest = new NotificationRequest(this, Request.Method.GET, url,
				new NotificationFirstPageListener(this),
				new NotificationErrorListener(this));
		// 20 s first timeout, 3 retries, multiplier 1: waits double to 40, 80 and 160 s, four
		// attempts in all.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 3, 1f));
		// Returns at once; the job ends before the reply, so network failures rely on the Volley
		// policy above.
		queue.add(jsonObjectRequest);
	}

	private void loadNotificationPage(int page)
	{
		RequestQueue queue = App.getRequestQueue(context);
		String url="https://api.quizserver.example//mquiz/v1/gcm/get-notification-log/?page="+page;

		JsonObjectRequest jsonObjectRequest = new NotificationPageRequest(this, Request.Method.GET, url,
				new NotificationPageListener(this),
				new NotificationPageErrorListener(this));
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 3, 1f));
		queue.add(jsonObjectRequest);
	}

	/**
	 * Each notify method builds its own intent, so repeated calls, such as one per saved entry,
	 * each start the service separately.
	 */
	final void notifyOk() {
		Intent intent = new Intent(context, NotificationService.class);
		intent.putExtra("status", "ok");
		context.startService(intent);
	}	
	final void notifyError() {
		Intent intent = new Intent(context, NotificationService.class);
		intent.putExtra("status", "error");
		context.startService(intent);
	}
	final void notifyEmpty() {
		Intent intent = new Intent(context, NotificationService.class);
		intent.putExtra("status", "empty");
		context.startService(intent);
	}

}
