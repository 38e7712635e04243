/*
 * Saves each notification on a later page through QuizDatabase with the first-page mapping, and
 * sends "ok" to NotificationService once per saved entry. An empty page saves nothing and sends no
 * status, since no empty check is made here.
 */
package com.belvolor.quiz.api;

import com.android.volley.Response;
import com.belvolor.quiz.database.QuizDatabase;
import com.belvolor.quiz.model.NotificationEntry;

import org.json.JSONObject;

class NotificationPageListener implements Response.Listener {
	final NotificationTask owner;

	NotificationPageListener(NotificationTask owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		handleNotificationPage((JSONObject) response);

	}

	public void handleNotificationPage(JSONObject jsonResponse) {
		owner.notifications = jsonResponse.optJSONArray("objects");

		// A page of 2 entries gives 2 saves and 2 "ok" intents, interleaved save then notify.
		for (int i = 0; i < owner.notifications.length(); i++) {
			NotificationEntry notificationEntry = new NotificationEntry();
			// Absent keys read as 0 or "", as opt lookups do.
			notificationEntry.id = (owner.notifications.optJSONObject(i).optLong("id"));
			notificationEntry.message = owner.notifications.optJSONObject(i).optJSONObject("payload").optString("message");
			notificationEntry.userId = owner.notifications.optJSONObject(i).optJSONObject("payload").optJSONObject("data").optLong("user_id");
			notificationEntry.avatar = owner.notifications.optJSONObject(i).optJSONObject("payload").optJSONObject("data").optString("avatar");
			
			
			QuizDatabase.getInstance(owner.context).saveNotification(notificationEntry);
			owner.notifyOk();
		}
	}

}
