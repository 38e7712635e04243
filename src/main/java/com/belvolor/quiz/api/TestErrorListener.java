/*
 * Handles a failed Volley request for a CreateTestTask: it logs the error under the task's tag,
 * tells the task it failed, then shows a short toast chosen by the error's class.
 */
package com.belvolor.quiz.api;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class TestErrorListener implements Response.ErrorListener {
	final CreateTestTask quizLoader;

	TestErrorListener(CreateTestTask parent) {
		quizLoader = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		Log.e(quizLoader.tag, "VolleyError", error);

		// The task is told of the failure before any toast, and for every error class, including
		// ones that no branch below matches, which get no toast at all.
		quizLoader.notifyError();
		// In Volley NoConnectionError is a subclass of NetworkError, so it must be tested first or
		// it would get the network-settings message instead.
		if (error instanceof NoConnectionError) {

			Toast.makeText(quizLoader.context, "No Network Connectivity", Toast.LENGTH_SHORT).show();

		} else if (error instanceof AuthFailureError) {

			Toast.makeText(quizLoader.context, "Invalid credentials.", Toast.LENGTH_SHORT).show();

		} else if (error instanceof NetworkError) {

			Toast.makeText(quizLoader.context, "Please check your network settings.", Toast.LENGTH_SHORT).show();

		} else if (error instanceof ServerError) {

			Toast.makeText(quizLoader.context, "There's a problem with the server. Please come back again.", Toast.LENGTH_SHORT).show();

		} else if (error instanceof TimeoutError) {

			Toast.makeText(quizLoader.context, "Server timed out. Try again", Toast.LENGTH_SHORT).show();

		} else if (error instanceof ParseError) {

			Toast.makeText(quizLoader.context, "Parse error", Toast.LENGTH_SHORT).show();

		}

	}

}
