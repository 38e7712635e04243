/*
 * Holds one test result for a user, including counts, score and topic fields, and writes it to
 * ContentValues under the COLUMNS names at matching indexes.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;

public class TestParticipationRecord {

	public static final String[] COLUMNS = new String[]{"_id", "mParticipationId",
			"numAttempted", "numSolved", "userId", "testId", "questionsCount",
			"score", "topicTitle", "topicId", "topicIcon", "timeStamp"};

	/**
	 * id starts at -1 and is put under _id; the other numeric fields default to 0.
	 */
	public long id = -1;
	public long participationId;
	public long numAttempted;
	public long numSolved;
	public long userId;
	public long testId;
	public long questionsCount;
	public long score;
	/**
	 * topicTitle, topicIcon and timeStamp start as null and are put as null values unless
	 * assigned; timeStamp is text and is never parsed here.
	 */
	public String topicTitle;
	public long topicId;
	public String topicIcon;
	public String timeStamp;

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], participationId);
		values.put(COLUMNS[2], numAttempted);
		values.put(COLUMNS[3], numSolved);
		values.put(COLUMNS[4], userId);
		values.put(COLUMNS[5], testId);
		values.put(COLUMNS[6], questionsCount);
		values.put(COLUMNS[7], score);
		values.put(COLUMNS[8], topicTitle);
		values.put(COLUMNS[9], topicId);
		values.put(COLUMNS[10], topicIcon);
		values.put(COLUMNS[11], timeStamp);
		return values;

	}


}
