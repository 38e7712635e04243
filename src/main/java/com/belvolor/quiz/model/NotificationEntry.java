/*
 * Maps one notification to ContentValues for a database write: the four public fields go into the
 * columns named by COLUMNS, in order, with no check on any value.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;

/**
 * Notification row. userId defaults to 0, and id defaults to -1.
 */
public class NotificationEntry {

	public static final String[] COLUMNS = new String[]{"_id", "message", "avatar", "user_id"};

	public long id = -1;
	public String message = "";
	public String avatar = "";
	public long userId;

	/**
	 * Indexes into COLUMNS, so reordering COLUMNS changes which column each value lands in.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		// An unset id is written as -1, not left out.
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], message);
		values.put(COLUMNS[2], avatar);
		values.put(COLUMNS[3], userId);
		return values;

	}


}
