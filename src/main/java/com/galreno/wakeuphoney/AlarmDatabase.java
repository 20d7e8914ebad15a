/*
 * Creates the single alarms table in alarms.db at schema version 1 and publishes the column order
 * that every reader projects with, so queries made through AlarmUtils return columns in the
 * positions the Alarm reader expects.
 */
package com.galreno.wakeuphoney;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The alarms table behind AlarmProvider. Column 5 "enabled" is the alarm's on/off switch
 * (Alarm.enabled) and column 6 "vibrate" its vibration (Alarm.vibrate), as Alarm(Cursor) reads them.
 */
class AlarmDatabase extends SQLiteOpenHelper {
	/**
	 * Index 0 is _id and each later index follows the CREATE TABLE order in onCreate below, so a
	 * new column has to be appended in both places together.
	 */
	static final String[] COLUMNS = { "_id", "hour", "minutes", "daysofweek",
			"alarmtime", "enabled", "vibrate", "message", "alert", "sticker",
			"video", "snooze", "category", "gamemode", "startvolume",
			"endvolume", "volume" };

	AlarmDatabase(Context context) {
		super(context, "alarms.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER, "
				+ "minutes INTEGER, daysofweek INTEGER, alarmtime INTEGER, "
				+ "enabled INTEGER, vibrate INTEGER, message TEXT, alert TEXT, "
				+ "sticker TEXT, video TEXT, snooze TEXT, category TEXT, "
				+ "gamemode INTEGER, startvolume REAL, endvolume REAL, volume INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
