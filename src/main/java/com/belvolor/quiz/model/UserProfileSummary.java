/*
 * Holds a user's names, images, score and follow and topic counts, and maps it to and from a
 * nine-column database row named by COLUMNS.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;
import android.database.Cursor;

public class UserProfileSummary {

    public static final String[] COLUMNS = new String[]{"_id", "user_name", "user_fullname",
            "user_avatar", "user_cover", "user_score", "num_following", "num_followers",
            "num_topics"};

    public long id = -1;
    public String userName = "";
    public String userFullName = "";
    public String userAvatar = "";
    public String userCover = "";
    public long userScore;
    public long numFollowing;
    public long numFollowers;
    public long numTopics;

    public UserProfileSummary() {


    }

    /**
     * Reads by position, so indexes 0 to 8 of the cursor must follow COLUMNS; num_following is at
     * 6 and num_topics at 8.
     */
    public UserProfileSummary(Cursor cursor) {

        id = cursor.getLong(0);
        userName = cursor.getString(1);
        userFullName = cursor.getString(2);
        userAvatar = cursor.getString(3);
        userCover = cursor.getString(4);
        userScore = cursor.getLong(5);
        numFollowing = cursor.getLong(6);
        numFollowers = cursor.getLong(7);
        numTopics = cursor.getLong(8);

    }

	/**
	 * Puts all nine columns with _id first; an unset id goes in as -1 and unset counts go in as 0.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], userName);
		values.put(COLUMNS[2], userFullName);
		values.put(COLUMNS[3], userAvatar);
		values.put(COLUMNS[4], userCover);
		values.put(COLUMNS[5], userScore);
		values.put(COLUMNS[6], numFollowing);
		values.put(COLUMNS[7], numFollowers);
		values.put(COLUMNS[8], numTopics);
		return values;

	}


}
