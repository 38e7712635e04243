/*
 * Carries one quiz question with up to four answer options, and converts it to and from a database
 * row whose column names and order are fixed by COLUMNS. The Cursor constructor and
 * toContentValues both rely on COLUMNS index n matching the same field, so adding or moving a
 * column means changing all three together.
 */
package com.belvolor.quiz.model;

import android.content.ContentValues;
import android.database.Cursor;

public class Question {

	/**
	 * Each option takes four columns in the order text, id, correct, answer ctype id, so option A
	 * sits at indexes 5 to 8 and option D at 17 to 20.
	 */
	public static final String[] COLUMNS = new String[]{"_id", "question", "time", "questionType",
			"difficulty", "option_a", "option_a_id", "correct_a", "option_a_answer_ctype_id", "option_b",
			"option_b_id", "correct_b", "option_b_answer_ctype_id", "option_c", "option_c_id", "correct_c",
			"option_c_answer_ctype_id", "option_d", "option_d_id", "correct_d", "option_d_answer_ctype_id", "m_question_id",
			"test_id", "sub_id"};

	/**
	 * Text fields start as empty strings and numbers at 0, apart from id, which starts at -1.
	 */
	public long id = -1;
	public String question = "";
	public long time;
	public String questionType = "";
	public String difficulty = "";
	public String optionA = "";
	public long optionAId;
	public long optionAAnswerCtypeId;
	public String correctA = "";
	public String optionB= "";
	public long optionBId;
	public long optionBAnswerCtypeId;
	public String correctB = "";
	public String optionC = "";
	public long optionCId;
	public long optionCAnswerCtypeId;
	public String correctC = "";
	public String optionD= "";
	public long optionDId;
	public long optionDAnswerCtypeId;
	public String correctD = "";
	public long mQuestionId;
	public long testId;
	public long subId;
	/** Not stored: how long the question has run, for the analytics of a left quiz. */
	public long timeElapsed;

	public Question() {


	}

	/**
	 * Reads by position, not by name, so the cursor must return all 24 columns in COLUMNS order or
	 * the fields get the wrong values.
	 */
	public Question(Cursor cursor) {

		id = cursor.getLong(0);
		question = cursor.getString(1);
		time = cursor.getLong(2);
		questionType = cursor.getString(3);
		difficulty = cursor.getString(4);
		optionA = cursor.getString(5);
		optionAId = cursor.getLong(6);
		correctA = cursor.getString(7);
		optionAAnswerCtypeId = cursor.getLong(8);
		optionB = cursor.getString(9);
		optionBId = cursor.getLong(10);
		correctB = cursor.getString(11);
		optionBAnswerCtypeId = cursor.getLong(12);
		optionC = cursor.getString(13);
		optionCId = cursor.getLong(14);
		correctC = cursor.getString(15);
		optionCAnswerCtypeId = cursor.getLong(16);
		optionD = cursor.getString(17);
		optionDId = cursor.getLong(18);
		correctD = cursor.getString(19);
		optionDAnswerCtypeId = cursor.getLong(20);
		mQuestionId = cursor.getLong(21);
		testId = cursor.getLong(22);
		subId = cursor.getLong(23);

	}

	/**
	 * Puts _id as well, including the default -1 when id was never set.
	 */
	public ContentValues toContentValues() {

		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], question);
		values.put(COLUMNS[2], time);
		values.put(COLUMNS[3], questionType);
		values.put(COLUMNS[4], difficulty);
		values.put(COLUMNS[5], optionA);
		values.put(COLUMNS[6], optionAId);
		values.put(COLUMNS[7], correctA);
		values.put(COLUMNS[8], optionAAnswerCtypeId);
		values.put(COLUMNS[9], optionB);
		values.put(COLUMNS[10], optionBId);
		values.put(COLUMNS[11], correctB);
		values.put(COLUMNS[12], optionBAnswerCtypeId);
		values.put(COLUMNS[13], optionC);
		values.put(COLUMNS[14], optionCId);
		values.put(COLUMNS[15], correctC);
		values.put(COLUMNS[16], optionCAnswerCtypeId);
		values.put(COLUMNS[17], optionD);
		values.put(COLUMNS[18], optionDId);
		values.put(COLUMNS[19], correctD);
		values.put(COLUMNS[20], optionDAnswerCtypeId);
		values.put(COLUMNS[21], mQuestionId);
		values.put(COLUMNS[22], testId);
		values.put(COLUMNS[23], subId);
		return values;

	}


}
