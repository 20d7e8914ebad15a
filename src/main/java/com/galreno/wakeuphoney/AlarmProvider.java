/*
 * Exposes AlarmDatabase's table through one content URI. The uri argument never picks rows, so
 * callers choose rows with their own selection and arguments, as AlarmUtils does with "_id=?".
 * query registers each cursor it returns on CONTENT_URI, and every insert, update and delete ends
 * in changed(), which posts a change on that same URI.
 */
package com.galreno.wakeuphoney;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

/**
 * The alarm store: the rows of AlarmDatabase's table, with the columns in the order
 * Alarm(Cursor) reads them. Every change notifies the cursors handed out.
 */
public class AlarmProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.galreno.wakeuphoney.alarms/alarm");

	/**
	 * Set in onCreate; the helper opens the database file only when getReadableDatabase or
	 * getWritableDatabase is first called.
	 */
	private AlarmDatabase database;

	@Override
	public boolean onCreate() {
		database = new AlarmDatabase(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = database.getReadableDatabase().query("alarms",
				projection, selection, selectionArgs, null, null, sortOrder);
		// The cursor is registered on CONTENT_URI rather than on the requested uri, so the one
		// notification posted by changed() reaches every cursor.
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/alarms";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = database.getWritableDatabase().insert("alarms", null, values);
		// SQLiteDatabase.insert returns -1 on failure; throwing keeps that value from being
		// appended to the URI and parsed as an id by callers.
		if (id < 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		changed();
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = database.getWritableDatabase().update("alarms", values,
				selection, selectionArgs);
		changed();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = database.getWritableDatabase().delete("alarms", selection,
				selectionArgs);
		changed();
		return count;
	}

	private void changed() {
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
	}
}
