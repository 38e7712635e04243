/*
 * Holds a topic's title, icon, score and rank for one user id, and converts them to ContentValues
 * keyed by COLUMNS in array order.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;

public class TopicEntry {

	public static final String[] COLUMNS = new String[]{"_id", "topic_title", "topic_icon",
			"topic_score", "topic_rank", "user_id"};

	public long id = -1;
	public String topicTitle = "";
	public String topicIcon = "";
	public long topicScore;
	public long topicRank;
	public long userId;

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		// _id is put too, so an unset entry writes -1 there.
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], topicTitle);
		values.put(COLUMNS[2], topicIcon);
		values.put(COLUMNS[3], topicScore);
		values.put(COLUMNS[4], topicRank);
		values.put(COLUMNS[5], userId);
		return values;

	}


}
