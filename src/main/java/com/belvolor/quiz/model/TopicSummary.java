/*
 * Carries a topic's listing data, its subscription state and the user's rank and score in it, and
 * maps it to and from a database row whose columns are named in COLUMNS.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;
import android.database.Cursor;

public class TopicSummary {

    public static final String[] COLUMNS = new String[]{"_id", "name", "title",
            "desc", "icon", "cover_image", "total_subscribed",
            "subscribed", "rank", "topic_score", "attempted_questions", "grayscale_icon"};

    public long id = -1;
    public String name = "";
    public String title = "";
    /**
     * Maps to the column named desc.
     */
    public String description = "";
    public String icon = "";
    public String coverImage = "";
    public long totalSubscribed;
    /**
     * subscribed is text, not a boolean, and is stored as given.
     */
    public String subscribed = "";
    public long rank;
    public long topicScore;
    public long attemptedQuestions;
    public String grayscaleIcon = "";

    public TopicSummary() {


    }

    /**
     * Reads each field by position, so the cursor's columns must come in COLUMNS order; for
     * example index 3 must be desc and index 11 grayscale_icon.
     */
    public TopicSummary(Cursor cursor) {

        id = cursor.getLong(0);
        name = cursor.getString(1);
        title = cursor.getString(2);
        description = cursor.getString(3);
        icon = cursor.getString(4);
        coverImage = cursor.getString(5);
        totalSubscribed = cursor.getLong(6);
        subscribed = cursor.getString(7);
        rank = cursor.getLong(8);
        topicScore = cursor.getLong(9);
        attemptedQuestions = cursor.getLong(10);
        grayscaleIcon = cursor.getString(11);

    }

	/**
	 * Puts all twelve columns, _id included.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], name);
		values.put(COLUMNS[2], title);
		values.put(COLUMNS[3], description);
		values.put(COLUMNS[4], icon);
		values.put(COLUMNS[5], coverImage);
		values.put(COLUMNS[6], totalSubscribed);
		values.put(COLUMNS[7], subscribed);
		values.put(COLUMNS[8], rank);
		values.put(COLUMNS[9], topicScore);
		values.put(COLUMNS[10], attemptedQuestions);
		values.put(COLUMNS[11], grayscaleIcon);
		return values;

	}


}
