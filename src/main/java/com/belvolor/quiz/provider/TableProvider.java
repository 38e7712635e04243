/*
 * Shares one query path among the table providers: each subclass names a table and a notify URI,
 * query runs against QuizDatabase's shared readable database, and every write method changes
 * nothing and returns null or 0.
 */
package com.belvolor.quiz.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.belvolor.quiz.database.QuizDatabase;

/**
 * Read-only provider over one QuizDatabase table, for the screens' CursorLoaders. Its cursors
 * watch the URI that QuizDatabase notifies after each write to the table.
 */
abstract class TableProvider extends ContentProvider {
    final String table;
    final Uri notifyUri;

    TableProvider(String table, Uri notifyUri) {
        this.table = table;
        this.notifyUri = notifyUri;
    }

    static Uri uriOf(Class<? extends TableProvider> provider) {
        return Uri.parse("content://" + provider.getName());
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database is fetched again on each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri argument is ignored: every query reads the whole table with the caller's
        // selection and order, and no grouping or having clause, whatever path was used.
        Cursor cursor = QuizDatabase.getInstance(getContext()).getReadableDatabase()
                .query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // Without this, a loader holding the cursor would not be told to requery when the table
        // changes.
        cursor.setNotificationUri(getContext().getContentResolver(), notifyUri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
