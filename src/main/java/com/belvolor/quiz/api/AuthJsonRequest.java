/*
 * Builds a Volley JSON object request whose headers ask for a JSON reply and carry the username
 * and key held by App, which are read again each time the headers are built.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON object request that sends the API key authorization header
 *
 */

class AuthJsonRequest extends JsonObjectRequest {


	final CreateTestTask quizLoader;

	AuthJsonRequest(CreateTestTask parent, int method, String url, JSONObject jsonRequest,
			Response.Listener listener, Response.ErrorListener errorListener) {

		super(method, url, jsonRequest, listener, errorListener);
		quizLoader = parent;

	}

	/**
	 * Returns a new map on every call with only these two headers; for username ann and key k1 the
	 * second header reads ApiKey ann:k1.
	 */
	@Override
	public Map getHeaders() {

		Map<String, String> headers = new HashMap<String, String>();

		headers.put("Accept", "application/json");
		headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());

		return headers;

	}
}
