/*
 * Holds a user's profile, made up of names, avatar and cover, score, follow counts and two text
 * flags, and maps it to and from a database row whose column names and order are given by COLUMNS.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;
import android.database.Cursor;

public class UserProfile {

    public static final String[] COLUMNS = new String[]{"_id", "user_name", "user_fullname",
            "user_avatar", "user_cover", "user_score", "following", "num_following", "num_followers",
            "num_topics", "mquiz_profile_exists"};

    public long id = -1;
    public String userName = "";
    public String userFullName = "";
    public String userAvatar = "";
    public String userCover = "";
    public long userScore;
    public String following = "";
    public long numFollowing;
    public long numFollowers;
    public long numTopics;
    /**
     * The only text field with no default, so it is null until it is set or read from a cursor.
     */
    public String mquizProfileExists;

    public UserProfile() {


    }

    /**
     * Reads by position: the cursor must return the eleven columns in COLUMNS order, with
     * following at index 6 and mquiz_profile_exists last.
     */
    public UserProfile(Cursor cursor) {

        id = cursor.getLong(0);
        userName = cursor.getString(1);
        userFullName = cursor.getString(2);
        userAvatar = cursor.getString(3);
        userCover = cursor.getString(4);
        userScore = cursor.getLong(5);
        following = cursor.getString(6);
        numFollowing = cursor.getLong(7);
        numFollowers = cursor.getLong(8);
        numTopics = cursor.getLong(9);
        mquizProfileExists = cursor.getString(10);

    }

	/**
	 * Puts all eleven columns, _id included, so the values mirror what the Cursor constructor
	 * reads back.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], userName);
		values.put(COLUMNS[2], userFullName);
		values.put(COLUMNS[3], userAvatar);
		values.put(COLUMNS[4], userCover);
		values.put(COLUMNS[5], userScore);
		values.put(COLUMNS[6], following);
		values.put(COLUMNS[7], numFollowing);
		values.put(COLUMNS[8], numFollowers);
		values.put(COLUMNS[9], numTopics);
		values.put(COLUMNS[10], mquizProfileExists);
		return values;

	}


}
