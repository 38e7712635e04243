/*
 * A JsonObjectRequest for a later following page whose getHeaders asks for JSON and adds an
 * "ApiKey user:key" authorization, rebuilt from App on each call. The owner is stored but no
 * header depends on it.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolor.quiz.application.App;

import java.util.HashMap;
import java.util.Map;

class FollowingPageRequest extends JsonObjectRequest {

	final FollowingTask owner;

	FollowingPageRequest(FollowingTask owner, int method, String url,
			Response.Listener response, Response.ErrorListener errorListener) {
		super(method, url, response, errorListener);
		this.owner = owner;
	}

	@Override
	public Map getHeaders() {
		HashMap headers = new HashMap();
		headers.put("Accept", "application/json");
		// User u with key k gives "ApiKey u:k"; values are read when Volley asks for headers, not
		// when the request is built.
		headers.put("Authorization", "ApiKey " + App.getUsername() + ":" + App.getKey());
		return headers;
	}
}
