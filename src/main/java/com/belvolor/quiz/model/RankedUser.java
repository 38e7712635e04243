/*
 * Holds one ranked user and converts it to ContentValues keyed by COLUMNS.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;

public class RankedUser {

	public static final String[] COLUMNS = new String[]{"_id", "user_id", "user_name",
			"user_icon", "user_rank", "user_score", "following"};

	public long id = -1;
	public long userId = -1;
	public String userName = "";
	public String userIcon = "";
	public long userRank;
	public long userScore;
	public String following;

	/**
	 * Starts at COLUMNS[1]: id and the _id column are never put, so the values carry only the six
	 * user fields.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[1], userId);
		values.put(COLUMNS[2], userName);
		values.put(COLUMNS[3], userIcon);
		values.put(COLUMNS[4], userRank);
		values.put(COLUMNS[5], userScore);
		values.put(COLUMNS[6], following);
		return values;

	}


}
