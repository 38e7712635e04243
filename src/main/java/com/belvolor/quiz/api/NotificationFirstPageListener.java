/*
 * Saves each entry of a first-page notification reply through QuizDatabase and reports to
 * NotificationService through its NotificationTask owner. An empty "objects" array sends "empty"
 * and skips the loop; otherwise notifyOk runs once per saved entry, so a reply of 3 entries starts
 * the service 3 times with "ok". owner.notifications keeps the last reply's array.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.NotificationEntry;

import org.json.JSONObject;

/**
 * Maps each notification to a NotificationEntry. The id comes from the entry, the message from
 * "payload", and the user id and avatar from "payload.data".
 */
class NotificationFirstPageListener implements Response.Listener {
	final NotificationTask owner;

	NotificationFirstPageListener(NotificationTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleNotifications((JSONObject) response);

	}

	public void handleNotifications(JSONObject jsonResponse) {
		owner.notifications = jsonResponse.optJSONArray("objects");
		// Only an empty list sends "empty"; a non-empty one never does.
		if (owner.notifications.length() == 0)
		{
			owner.notifyEmpty();
		}
		
		for (int i = 0; i < owner.notifications.length(); i++) {
			NotificationEntry notificationEntry = new NotificationEntry();
			// optLong gives 0 and optString gives "" when a key is absent, so partial entries are
			// still saved with those values.
			notificationEntry.id = (owner.notifications.optJSONObject(i).optLong("id"));
			notificationEntry.message = owner.notifications.optJSONObject(i).optJSONObject("payload").optString("message");
			// user_id and avatar sit one level deeper, under "payload" then "data".
			notificationEntry.userId = owner.notifications.optJSONObject(i).optJSONObject("payload").optJSONObject("data").optLong("user_id");
			notificationEntry.avatar = owner.notifications.optJSONObject(i).optJSONObject("payload").optJSONObject("data").optString("avatar");


			QuizDatabase.getInstance(owner.context).saveNotification(notificationEntry);
			// Inside the loop, so each save is followed by its own "ok" intent.
			owner.notifyOk();
		}
	}

}
