/*
 * Holds one leaderboard row and turns it into ContentValues keyed by COLUMNS, one entry per field
 * in array order.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;

public class LeaderboardEntry {

	public static final String[] COLUMNS = new String[]{"_id", "userId", "userName", "leaderBoardScore", "icon",
			"cover", "following", "mquiz_profile_exists"};

	/**
	 * id and userId start at -1 and are put as they are, so an unset entry writes -1 to both _id
	 * and userId.
	 */
	public long id = -1;
	public long userId = -1;
	public String userName = "";
	public long leaderBoardScore = 0;
	public String icon = "";
	public String cover = "";
	public String following = "";
	/**
	 * Has no default, so unless it is set it is put as a null value.
	 */
	public String mquizProfileExists;

	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], userId);
		values.put(COLUMNS[2], userName);
		values.put(COLUMNS[3], leaderBoardScore);
		values.put(COLUMNS[4], icon);
		values.put(COLUMNS[5], cover);
		values.put(COLUMNS[6], following);
		values.put(COLUMNS[7], mquizProfileExists);
		return values;

	}


}
