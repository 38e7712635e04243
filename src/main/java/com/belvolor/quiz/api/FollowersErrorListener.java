/*
 * Turns a failed followers request into a log entry and a short toast, hiding the owner's progress
 * bar first if it has one. It reads tag, context and progressBar from its FollowersLoader owner
 * and reports no status to any service.
 */
package com.belvolor.quiz.api;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;

class FollowersErrorListener implements Response.ErrorListener {
	final FollowersLoader owner;

	FollowersErrorListener(FollowersLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(owner.tag, "VolleyError", error);
		// The progress bar is optional on the owner, so it is hidden only when one was given.
		if (owner.progressBar != null)
			owner.progressBar.setVisibility(View.GONE);

		// NoConnectionError is a subclass of NetworkError in Volley, so it must be tested first or
		// it would get the network-settings text. An error matching no branch, such as a plain
		// VolleyError, is only logged.
		if (error instanceof NoConnectionError) {
			Toast.makeText(owner.context, "No Network Connectivity",
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof AuthFailureError) {
			Toast.makeText(owner.context, "Invalid credentials.",
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof NetworkError) {
			Toast.makeText(owner.context, "Please check your network settings.",
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof ServerError) {
			Toast.makeText(
					owner.context,
					"There's a problem with the server. Please come back again.",
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof TimeoutError) {
			Toast.makeText(owner.context, "Server timed out. Try again",
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof ParseError) {
			Toast.makeText(owner.context, "Parse error", Toast.LENGTH_SHORT)
			.show();
		}
	}
}
