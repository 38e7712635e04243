/*
 * Keeps the quiz app's local SQLite cache: topics, the user's own profile, quiz questions, topic
 * leaderboards, following and follower lists, other users' profiles, topic and test histories,
 * notifications and other users' topic history, each in its own table. Model objects go in through
 * their toContentValues() and come back out by building a model from a Cursor over that model's
 * COLUMNS array. Every save follows the same pattern: look for the row by id, update it if found,
 * otherwise insert it. Every save and clear then calls notifyChange on the matching provider's
 * content URI so that observers reload. The schema is built whole by onCreate for new installs and
 * step by step by onUpgrade for older files.
 */
package com.belvolor.quiz.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvolor.quiz.model.NotificationEntry;
import com.belvolor.quiz.model.LeaderboardEntry;
import com.belvolor.quiz.model.LeaderboardRecord;
import com.belvolor.quiz.model.Question;
import com.belvolor.quiz.model.RankedUser;
import com.belvolor.quiz.model.TestParticipation;
import com.belvolor.quiz.model.TestParticipationRecord;
import com.belvolor.quiz.model.TopicEntry;
import com.belvolor.quiz.model.TopicSummary;
import com.belvolor.quiz.model.UserProfile;
import com.belvolor.quiz.model.UserProfileSummary;
import com.belvolor.quiz.provider.FollowingProvider;
import com.belvolor.quiz.provider.NotificationProvider;
import com.belvolor.quiz.provider.OtherUserHistoryProvider;
import com.belvolor.quiz.provider.QuizQuestionProvider;
import com.belvolor.quiz.provider.TestHistoryProvider;
import com.belvolor.quiz.provider.TopicHistoryProvider;
import com.belvolor.quiz.provider.TopicLeaderBoardProvider;
import com.belvolor.quiz.provider.TopicProvider;
import com.belvolor.quiz.provider.UserOtherProfileProvider;
import com.belvolor.quiz.provider.UserProfileProvider;

/**
 * Public methods are synchronized on this instance, so calls made through the shared instance from
 * getInstance run one at a time; getInstance itself locks on the class.
 */
public class QuizDatabase extends SQLiteOpenHelper {
	/**
	 * onUpgrade runs one case per version number up to this value, so raising it needs a matching
	 * case there as well as the new schema in onCreate.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "HackerEarthQuizDb";

	/**
	 * Created on the first getInstance call and reused after that; it is never cleared.
	 */
	private static QuizDatabase instance;
	/**
	 * Holds the application context rather than the caller's, so a helper kept for the life of the
	 * process does not keep a shorter-lived context such as an Activity alive; it is used only to
	 * reach the ContentResolver for change notifications.
	 */
	private final Context appContext;

	/**
	 * The constructor only records the file name and version; SQLiteOpenHelper opens the file, and
	 * runs onCreate or onUpgrade, on the first getReadableDatabase or getWritableDatabase call.
	 */
	public QuizDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Only the context of the first call is used; later calls get the same instance whatever
	 * context they pass.
	 */
	public static synchronized QuizDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new QuizDatabase(context);
		}
		return instance;
	}

	/**
	 * SQLiteOpenHelper calls this only when no database file exists yet, and then skips onUpgrade,
	 * so a new install gets every column of version 5 straight from these statements.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Update onUpgrade() if a new table is added here.
		db.execSQL("CREATE TABLE Topic ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "name TEXT , "
		                   + "title TEXT , "
		                   + "desc TEXT , "
		                   + "icon TEXT , "
		                   + "cover_image TEXT , "
		                   + "total_subscribed INTEGER , "
		                   + "subscribed TEXT ,"
		                   + "rank INTEGER , "
		                   + "topic_score INTEGER , "
		                   + "attempted_questions INTEGER , "
		                   + "grayscale_icon TEXT " + ")");

		// Score and count columns here are TEXT, while the same kinds of values in
		// UserOtherProfile are INTEGER, so code reading them must match each table's type.
		db.execSQL("CREATE TABLE UserProfile ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "user_name TEXT , "
		                   + "user_fullname TEXT , "
		                   + "user_avatar TEXT , "
		                   + "user_cover TEXT , "
		                   + "user_score TEXT , "
		                   + "num_following TEXT , "
		                   + "num_followers TEXT , "
		                   + "num_topics TEXT " + ")");

		// Each question holds four fixed answer slots, a to d, each with text, an option id, a
		// correct flag and a ctype id; the four ctype columns were also added by the version 2
		// upgrade step.
		db.execSQL("CREATE TABLE QuizQuestions ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "question TEXT , "
		                   + "time TEXT , "
		                   + "questionType TEXT , "
		                   + "difficulty TEXT , "
		                   + "option_a TEXT , "
		                   + "option_a_id INTEGER , "
		                   + "correct_a TEXT , "
		                   + "option_a_answer_ctype_id INTEGER , "
		                   + "option_b TEXT , "
		                   + "option_b_id INTEGER , "
		                   + "correct_b TEXT , "
		                   + "option_b_answer_ctype_id INTEGER , "
		                   + "option_c TEXT , "
		                   + "option_c_id INTEGER , "
		                   + "correct_c TEXT , "
		                   + "option_c_answer_ctype_id INTEGER , "
		                   + "option_d TEXT , "
		                   + "option_d_id INTEGER , "
		                   + "correct_d TEXT , "
		                   + "option_d_answer_ctype_id INTEGER , "
		                   + "m_question_id INTEGER , "
		                   + "test_id INTEGER , "
		                   + "sub_id INTEGER  " + ")");

		// user_id is a separate column from _id; saveTopicLeaderBoard updates rows by matching
		// user_id.
		db.execSQL("CREATE TABLE TopicLeaderBoard ("
		                   + "_id INTEGER PRIMARY KEY, "
		                   + "user_id INTEGER , "
		                   + "user_name TEXT , "
		                   + "user_icon TEXT , "
		                   + "user_rank TEXT , "
		                   + "user_score TEXT , "
		                   + "following TEXT " + ")");

		// Following and Followers have the same columns, so one row shape can serve both lists.
		db.execSQL("CREATE TABLE Following ("
		                   + "_id INTEGER PRIMARY KEY, "
		                   + "userId INTEGER , "
		                   + "userName TEXT , "
		                   + "leaderBoardScore INTEGER , "
		                   + "icon TEXT , "
		                   + "cover TEXT , "
		                   + "following TEXT , "
		                   + "mquiz_profile_exists TEXT " + ")");

		db.execSQL("CREATE TABLE Followers ("
		                   + "_id INTEGER PRIMARY KEY, "
		                   + "userId INTEGER , "
		                   + "userName TEXT , "
		                   + "leaderBoardScore INTEGER , "
		                   + "icon TEXT , "
		                   + "cover TEXT , "
		                   + "following TEXT , "
		                   + "mquiz_profile_exists TEXT " + ")");

		db.execSQL("CREATE TABLE UserOtherProfile ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "user_name TEXT , "
		                   + "user_fullname TEXT , "
		                   + "user_avatar TEXT , "
		                   + "user_cover TEXT , "
		                   + "user_score TEXT , "
		                   + "following TEXT , "
		                   + "num_following INTEGER , "
		                   + "num_followers INTEGER , "
		                   + "num_topics INTEGER , "
		                   + "mquiz_profile_exists TEXT " + ")");   //has additional columns like following,#following,#followers


		// TopicHistory and TestHistory have identical columns; they differ only in which save
		// method and provider URI feed them.
		db.execSQL("CREATE TABLE TopicHistory ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "mParticipationId INTEGER , "
		                   + "numAttempted INTEGER , "
		                   + "numSolved INTEGER , "
		                   + "userId INTEGER , "
		                   + "testId INTEGER , "
		                   + "questionsCount INTEGER , "
		                   + "score INTEGER , "
		                   + "topicTitle TEXT , "
		                   + "topicId INTEGER , "
		                   + "topicIcon INTEGER , "
		                   + "timeStamp TEXT " + ")");

		db.execSQL("CREATE TABLE TestHistory ("
		                   + "_id INTEGER PRIMARY KEY,"
		                   + "mParticipationId INTEGER , "
		                   + "numAttempted INTEGER , "
		                   + "numSolved INTEGER , "
		                   + "userId INTEGER , "
		                   + "testId INTEGER , "
		                   + "questionsCount INTEGER , "
		                   + "score INTEGER , "
		                   + "topicTitle TEXT , "
		                   + "topicId INTEGER , "
		                   + "topicIcon INTEGER , "
		                   + "timeStamp TEXT " + ")");

		// Here _id is a plain column, not a primary key, so SQLite does not limit it to one row
		// per id; only the lookup in saveNotification keeps ids from repeating.
		db.execSQL("CREATE TABLE Notification ("
		                   + "_id INTEGER, "
		                   + "message TEXT, "
		                   + "avatar TEXT, "
		                   + "user_id INTEGER "
		                   + ")");

		// Also created by the version 5 upgrade step, where its columns come from
		// TopicEntry.COLUMNS instead of this literal list.
		db.execSQL("CREATE TABLE OtherUserHistory ("
		                   + "_id INTEGER PRIMARY KEY , "
		                   + "topic_title TEXT , "
		                   + "topic_icon TEXT , "
		                   + "topic_score INTEGER , "
		                   + "topic_rank INTEGER , "
		                   + "user_id INTEGER "
		                   + ")");
	}

	//topic
	public synchronized TopicSummary getTopic(long id) {
		// Looks up one topic by its _id and returns null when no row matches.
		TopicSummary topic = null;
		SQLiteDatabase database = getReadableDatabase();
		// The id goes in as a bound string argument rather than being joined into the SQL text;
		// the INTEGER column's affinity lets the value "42" match a stored 42.
		Cursor cursor = database.query("Topic", TopicSummary.COLUMNS,
		                               "_id IS ?", new String[]{String.valueOf(id)},
		                               null, null, null, null);
		// Returns early when there are no rows, because isAfterLast is true on a cursor whose
		// count is zero. The cursor is still closed on this path.
		if (cursor == null || cursor.isAfterLast()) {
			if (cursor != null) cursor.close();
			return topic;
		}
		// Only the first row is read; _id is the primary key, so at most one row can match.
		if (cursor.moveToFirst()) {
			topic = new TopicSummary(cursor);
		}
		cursor.close();
		database.close();
		return topic;
	}

	/**
	 * Upsert by id, always returning true. Example: if topic.id is 7 and row 7 exists, the count
	 * is 1 and the update changes one row, so no insert happens. If row 7 is missing, the count is
	 * 0 and rowEffected stays 0, so the row is inserted. The result of db.insert, which is -1 on
	 * failure, is not checked.
	 */
	public synchronized boolean saveTopic(TopicSummary topic) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		// This lookup only decides whether to try an update; the update and insert below are
		// separate statements with no transaction around them, and this method's lock only orders
		// calls made on this same instance.
		Cursor cursor = db.query("Topic", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(topic.id)},
		              null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("Topic", topic.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(topic.id)});
		}
		// Testing the update count rather than the cursor count also sends the row to insert when
		// a row was found but the update changed nothing.
		if (rowEffected <= 0) {
			db.insert("Topic", null, topic.toContentValues());
		}
		// Observers are told after every save, including when the row already held the same
		// values.
		this.notifyTopicChanged();
		cursor.close();
		return true;
	}

	/**
	 * The null observer means no registered observer is skipped, and false means no sync-adapter
	 * upload is requested.
	 */
	private void notifyTopicChanged() {
		this.appContext.getContentResolver().notifyChange(TopicProvider.contentUri, null, false);
	}

	/**
	 * A null where clause removes every row; the returned value is the number of rows deleted.
	 */
	public synchronized int deleteTopics() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("Topic", null, null);
		this.notifyTopicChanged();
		return rowsDeleted;
	}

	//userprofilesummary

	public synchronized UserProfileSummary getUserProfile() {
		// Reads the table without a filter and keeps the first row, so with several stored
		// profiles the one returned is whichever row SQLite yields first. Returns null when the
		// table is empty.
		UserProfileSummary userProfileSummary = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("UserProfile", UserProfileSummary.COLUMNS, null, null, null, null, null, null);
		if (cursor == null || cursor.isAfterLast()) {
			if (cursor != null) cursor.close();
			return userProfileSummary;
		}
		if (cursor.moveToFirst()) {

			userProfileSummary = new UserProfileSummary(cursor);
		}
		cursor.close();
		return userProfileSummary;
	}

	/**
	 * Same find, update, else insert steps as saveTopic, keyed on profileSummary.id, and always
	 * returns true.
	 */
	public synchronized boolean saveUserProfile(UserProfileSummary profileSummary) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("UserProfile", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(profileSummary.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("UserProfile", profileSummary.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(profileSummary.id)});
		}
		if (rowEffected <= 0) {
			db.insert("UserProfile", null, profileSummary.toContentValues());
		}
		this.notifyUserProfileChanged();
		cursor.close();
		return true;
	}

	private void notifyUserProfileChanged() {
		this.appContext.getContentResolver().notifyChange(UserProfileProvider.contentUri, null, false);
	}

	/**
	 * Empties the table and notifies, so getUserProfile returns null until the next save.
	 */
	public synchronized int clearUserProfile() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("UserProfile", null, null);
		this.notifyUserProfileChanged();
		return rowsDeleted;
	}

	//questions
	public synchronized Question getQuizQuestion(long id) {
		// Returns the question whose _id equals id, or null when there is none; the result is
		// built from the QuizQuestions columns listed in Question.COLUMNS.
		Question question = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("QuizQuestions", Question.COLUMNS,
		                         "_id IS ?", new String[]{String.valueOf(id)},
		                         null, null, null, null);
		if (cursor == null || cursor.isAfterLast()) {
			if (cursor != null) cursor.close();
			return question;
		}
		if (cursor.moveToFirst()) {
			question = new Question(cursor);
		}
		cursor.close();
		return question;
	}

	/**
	 * Upsert keyed on question.id using the same count, update, insert steps as saveTopic.
	 */
	public synchronized boolean saveQuizQuestion(Question question) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("QuizQuestions", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(question.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("QuizQuestions", question.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(question.id)});
		}
		if (rowEffected <= 0) {
			db.insert("QuizQuestions", null, question.toContentValues());
		}
		this.notifyQuizQuestionChanged();
		cursor.close();
		return true;
	}

	private void notifyQuizQuestionChanged() {
		this.appContext.getContentResolver().notifyChange(QuizQuestionProvider.contentUri, null, false);
	}

	/**
	 * Clears every cached question at once; nothing deletes questions by test_id or sub_id.
	 */
	public synchronized int clearQuizQuestions() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("QuizQuestions", null, null);
		this.notifyQuizQuestionChanged();
		return rowsDeleted;
	}

	//leaderboard

	public synchronized boolean saveTopicLeaderBoard(RankedUser rankedUser) {
		// Upsert for one leaderboard row. The lookup passes rankedUser.userId as the _id, while
		// the update matches rows on user_id. If that update changes no row, a new row is
		// inserted.
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("TopicLeaderBoard", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(rankedUser.userId)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("TopicLeaderBoard", rankedUser.toContentValues(),
			                         "user_id IS ?", new String[]{String.valueOf(rankedUser.userId)});
		}
		if (rowEffected <= 0) {
			db.insert("TopicLeaderBoard", null, rankedUser.toContentValues());
		}
		this.notifyTopicLeaderBoardChanged();
		cursor.close();
		return true;
	}

	private void notifyTopicLeaderBoardChanged() {
		this.appContext.getContentResolver().notifyChange(TopicLeaderBoardProvider.contentUri, null, false);
	}

	/**
	 * Empties the leaderboard table and notifies, so observers can reload it before a new
	 * leaderboard is saved.
	 */
	public synchronized int clearTopicLeaderBoard() {
		SQLiteDatabase db = getReadableDatabase();
		int rowsDeleted = db.delete("TopicLeaderBoard", null, null);
		this.notifyTopicLeaderBoardChanged();
		return rowsDeleted;
	}

	//leaderboard record

	public synchronized boolean saveFollowing(LeaderboardRecord leaderboardRecord) {
		// Upsert into Following keyed on leaderboardRecord.id, notifying the following provider's
		// URI.
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("Following", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(leaderboardRecord.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("Following", leaderboardRecord.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(leaderboardRecord.id)});
		}
		if (rowEffected <= 0) {
			db.insert("Following", null, leaderboardRecord.toContentValues());
		}
		this.notifyFollowingChanged();
		cursor.close();
		return true;
	}

	private void notifyFollowingChanged() {
		this.appContext.getContentResolver().notifyChange(FollowingProvider.contentUri, null, false);
	}

	public synchronized int clearFollowing() {
		SQLiteDatabase db = getReadableDatabase();
		int rowsDeleted = db.delete("Following", null, null);
		this.notifyFollowingChanged();
		return rowsDeleted;
	}

	/**
	 * Upsert into Followers keyed on leaderboardEntry.id; its change notice, like the one in
	 * clearFollowers, goes to the same URI as the Following table's.
	 */
	public synchronized boolean saveFollowers(LeaderboardEntry leaderboardEntry) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("Followers", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(leaderboardEntry.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("Followers", leaderboardEntry.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(leaderboardEntry.id)});
		}
		if (rowEffected <= 0) {
			db.insert("Followers", null, leaderboardEntry.toContentValues());
		}
		this.notifyFollowingChanged();
		cursor.close();
		return true;
	}

	public synchronized int clearFollowers() {
		SQLiteDatabase db = getReadableDatabase();
		int rowsDeleted = db.delete("Followers", null, null);
		this.notifyFollowingChanged();
		return rowsDeleted;
	}

	//User other profile
	public synchronized UserProfile getUserOtherProfile(long id) {
		// Returns the stored profile of another user by _id, or null when it is not cached.
		UserProfile mUserProfile = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("UserOtherProfile", UserProfile.COLUMNS,
		                         "_id IS ?", new String[]{String.valueOf(id)},
		                         null, null, null, null);
		if (cursor == null || cursor.isAfterLast()) {
			if (cursor != null) cursor.close();
			return mUserProfile;
		}
		if (cursor.moveToFirst()) {
			mUserProfile = new UserProfile(cursor);
		}
		cursor.close();
		return mUserProfile;
	}

	/**
	 * Upsert keyed on userProfile.id; the row holds the follow state and counts from this table's
	 * wider column set.
	 */
	public synchronized boolean saveUserOtherProfile(UserProfile userProfile) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("UserOtherProfile", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(userProfile.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("UserOtherProfile", userProfile.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(userProfile.id)});
		}
		if (rowEffected <= 0) {

			db.insert("UserOtherProfile", null, userProfile.toContentValues());
		}
		this.notifyUserOtherProfileChanged();
		cursor.close();
		return true;
	}

	private void notifyUserOtherProfileChanged() {
		this.appContext.getContentResolver().notifyChange(UserOtherProfileProvider.contentUri, null, false);
	}

	public synchronized int clearUserOtherProfile() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("UserOtherProfile", null, null);
		this.notifyUserOtherProfileChanged();
		return rowsDeleted;
	}

	/**
	 * Upsert keyed on participation.id into TopicHistory; the parameter is a
	 * TestParticipationRecord, while saveTestHistory takes a TestParticipation.
	 */
	public synchronized boolean saveTopicHistory(TestParticipationRecord participation) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("TopicHistory", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(participation.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("TopicHistory", participation.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(participation.id)});
		}
		if (rowEffected <= 0) {

			db.insert("TopicHistory", null, participation.toContentValues());
		}
		this.notifyTopicHistoryChanged();
		cursor.close();
		return true;
	}

	private void notifyTopicHistoryChanged() {
		this.appContext.getContentResolver().notifyChange(TopicHistoryProvider.contentUri, null, false);
	}

	public synchronized int clearTopicHistory() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("TopicHistory", null, null);
		this.notifyTopicHistoryChanged();
		return rowsDeleted;
	}

	/**
	 * Upsert keyed on participation.id into TestHistory, with its own notification URI.
	 */
	public synchronized boolean saveTestHistory(TestParticipation participation) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("TestHistory", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(participation.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("TestHistory", participation.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(participation.id)});
		}
		if (rowEffected <= 0) {

			db.insert("TestHistory", null, participation.toContentValues());
		}
		this.notifyTestHistoryChanged();
		cursor.close();
		return true;
	}

	private void notifyTestHistoryChanged() {
		this.appContext.getContentResolver().notifyChange(TestHistoryProvider.contentUri, null, false);
	}

	public synchronized int clearTestHistory() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("TestHistory", null, null);
		this.notifyTestHistoryChanged();
		return rowsDeleted;
	}

	/**
	 * Upsert keyed on notificationEntry.id. Since _id is not a key in this table, this lookup is
	 * the only check that keeps ids from repeating; after an update that changes nothing, a
	 * further row with the same _id is inserted.
	 */
	public synchronized boolean saveNotification(NotificationEntry notificationEntry) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("Notification", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(notificationEntry.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			rowEffected += db.update("Notification", notificationEntry.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(notificationEntry.id)});
		}
		if (rowEffected <= 0) {

			db.insert("Notification", null, notificationEntry.toContentValues());
		}
		this.notifyNotificationChanged();
		cursor.close();
		return true;
	}

	private void notifyNotificationChanged() {
		this.appContext.getContentResolver().notifyChange(NotificationProvider.contentUri, null, false);
	}

	/**
	 * Removes all notifications; there is no delete for a single entry.
	 */
	public synchronized int clearNotifications() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("Notification", null, null);
		this.notifyNotificationChanged();
		return rowsDeleted;
	}

	/**
	 * Upsert keyed on topicEntry.id into OtherUserHistory; the table's user_id column comes only
	 * from the entry's content values, not from the lookup.
	 */
	public synchronized boolean saveOtherUserHistory(TopicEntry topicEntry) {
		int rowEffected = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("OtherUserHistory", new String[]{"_id"},
		              "_id=?", new String[]{String.valueOf(topicEntry.id)},
		                         null, null, null, null);
		if (cursor.getCount() > 0) {
			Log.e("Updating", "updating");
			rowEffected += db.update("OtherUserHistory", topicEntry.toContentValues(),
			                         "_id IS ?", new String[]{String.valueOf(topicEntry.id)});
		}
		if (rowEffected <= 0) {

			db.insert("OtherUserHistory", null, topicEntry.toContentValues());
		}
		this.notifyOtherUserHistoryChanged();
		cursor.close();
		return true;
	}

	private void notifyOtherUserHistoryChanged() {
		this.appContext.getContentResolver().notifyChange(OtherUserHistoryProvider.contentUri, null, false);
	}

	/**
	 * Clears history for every user, not only one, because the delete has no where clause.
	 */
	public synchronized int clearOtherUserHistory() {
		SQLiteDatabase db = getReadableDatabase();
		final int rowsDeleted = db.delete("OtherUserHistory", null, null);
		this.notifyOtherUserHistoryChanged();
		return rowsDeleted;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Applies each step after oldVersion up to newVersion, in order. Example: moving from 2 to
		// 5 runs cases 3, 4 and 5, while a version 1 file also runs case 2 first. Version numbers
		// with no case are passed over by the default branch.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			switch (i) {
				// Adds the four ctype columns that onCreate already includes, so a file older than
				// version 2 ends up with the same QuizQuestions columns.
				case 2:
					db.execSQL("ALTER TABLE QuizQuestions ADD COLUMN option_a_answer_ctype_id INTEGER");
					db.execSQL("ALTER TABLE QuizQuestions ADD COLUMN option_b_answer_ctype_id INTEGER");
					db.execSQL("ALTER TABLE QuizQuestions ADD COLUMN option_c_answer_ctype_id INTEGER");
					db.execSQL("ALTER TABLE QuizQuestions ADD COLUMN option_d_answer_ctype_id INTEGER");
					break;
				// Version 3 adds the grayscale icon column to Topic.
				case 3:
					db.execSQL("ALTER TABLE Topic ADD COLUMN grayscale_icon TEXT");
					break;
				// Version 4 is the first version with a Notification table, so this step creates
				// it instead of altering one.
				case 4:
					// The table is built from NotificationEntry.COLUMNS as they are at upgrade time. The
					// array must keep at least four entries, and what it holds decides the
					// upgraded schema, which can then differ from the one in onCreate.
					db.execSQL("CREATE TABLE Notification("
					                   + NotificationEntry.COLUMNS[0] + ","
					                   + NotificationEntry.COLUMNS[1] + ","
					                   + NotificationEntry.COLUMNS[2] + ","
					                   + NotificationEntry.COLUMNS[3]
					                   + ")");
					break;
				// Version 5 widens UserOtherProfile with the counts and profile flag, adds the
				// profile flag to both follow tables, and creates OtherUserHistory.
				case 5:
					db.execSQL("ALTER TABLE UserOtherProfile ADD COLUMN num_following INTEGER");
					db.execSQL("ALTER TABLE UserOtherProfile ADD COLUMN num_followers INTEGER");
					db.execSQL("ALTER TABLE UserOtherProfile ADD COLUMN num_topics INTEGER");
					db.execSQL("ALTER TABLE UserOtherProfile ADD COLUMN mquiz_profile_exists TEXT");
					db.execSQL("ALTER TABLE Followers ADD COLUMN mquiz_profile_exists TEXT");
					db.execSQL("ALTER TABLE Following ADD COLUMN mquiz_profile_exists TEXT");
					// As with the Notification table, the columns here come from the first six
					// entries of TopicEntry.COLUMNS at upgrade time, so that array must keep at
					// least six entries.
					db.execSQL( "CREATE TABLE OtherUserHistory("
					            + TopicEntry.COLUMNS[0] + ","
					            + TopicEntry.COLUMNS[1] + ","
					            + TopicEntry.COLUMNS[2] + ","
					            + TopicEntry.COLUMNS[3] + ","
					            + TopicEntry.COLUMNS[4] + ","
					            + TopicEntry.COLUMNS[5]
					            + ")");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// Only hands over to SQLiteOpenHelper; no extra setup runs each time the database is
		// opened.
		super.onOpen(db);
	}
}
