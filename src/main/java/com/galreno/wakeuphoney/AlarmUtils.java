/*
 * Keeps the alarm rows and the single AlarmManager wake-up in step: every write (add, update,
 * delete, switch, snooze) ends in scheduleNext, which rescans the enabled rows, works out when
 * each fires next, weighs that against the snooze kept in SharedPreferences, and then rearms or
 * cancels the one broadcast. One-shot alarms carry their absolute time in the alarmtime column,
 * while repeating ones store 0 and have their time worked out from hour, minute and repeat days on
 * every scan. The snooze is one id/time pair, so a new snooze replaces the old one.
 */
package com.galreno.wakeuphoney;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;

import java.util.Calendar;

/**
 * The alarm store and scheduler: reads and writes AlarmProvider's rows and keeps one
 * AlarmManager wake-up for AlarmReceiver at the next enabled alarm or the pending snooze.
 */
public class AlarmUtils {
	private static final String PREFS = "AlarmClock";

	public static Cursor queryAllAlarms(ContentResolver cr) {
		return cr.query(AlarmProvider.CONTENT_URI, AlarmDatabase.COLUMNS, null,
				null, "hour, minutes");
	}

	/** The stored alarm, or null when there is no row with this id. */
	public static Alarm getAlarm(ContentResolver cr, int alarmId) {
		Cursor c = cr.query(AlarmProvider.CONTENT_URI, AlarmDatabase.COLUMNS,
				"_id=?", new String[] { String.valueOf(alarmId) }, null);
		Alarm alarm = c.moveToFirst() ? new Alarm(c) : null;
		c.close();
		return alarm;
	}

	/** Stores a new alarm, writes its id back into it and reschedules. */
	public static void addAlarm(Context ctx, Alarm alarm) {
		// insert returns the new row's URI; parseId reads the appended id, which is cast to int to
		// fit alarmId.
		alarm.alarmId = (int) ContentUris.parseId(ctx.getContentResolver()
				.insert(AlarmProvider.CONTENT_URI, values(alarm)));
		scheduleNext(ctx);
	}

	/** Rewrites the row of alarm.alarmId; a snooze pending for it is dropped. */
	public static void updateAlarm(Context ctx, Alarm alarm) {
		ctx.getContentResolver().update(AlarmProvider.CONTENT_URI,
				values(alarm), "_id=?",
				new String[] { String.valueOf(alarm.alarmId) });
		// The snooze is cleared before scheduleNext, so the rescan cannot bring back a snooze
		// taken before the edit.
		cancelSnoozeFor(ctx, alarm.alarmId);
		scheduleNext(ctx);
	}

	public static void deleteAlarm(Context ctx, int alarmId) {
		ctx.getContentResolver().delete(AlarmProvider.CONTENT_URI, "_id=?",
				new String[] { String.valueOf(alarmId) });
		// Cleared explicitly: otherwise scheduleNext would skip the snooze only because getAlarm
		// finds no row, and the preference keys would stay set.
		cancelSnoozeFor(ctx, alarmId);
		scheduleNext(ctx);
	}

	public static void enableAlarm(Context ctx, int alarmId, boolean on) {
		Alarm alarm = getAlarm(ctx.getContentResolver(), alarmId);
		if (alarm != null) {
			setSwitch(ctx, alarm, on);
		}
		scheduleNext(ctx);
	}

	/** Switches off the one-shot alarms whose time has passed. */
	public static void disableExpiredAlarms(Context ctx) {
		// Only rows that are switched off get written, and scheduleNext is not called, so the
		// current wake-up stays as it is until the next reschedule.
		long now = System.currentTimeMillis();
		Cursor c = queryEnabled(ctx);
		while (c.moveToNext()) {
			Alarm alarm = new Alarm(c);
			// Repeating alarms keep time 0.
			if (alarm.time != 0 && alarm.time < now) {
				setSwitch(ctx, alarm, false);
			}
		}
		c.close();
	}

	/** Remembers one snooze (alarm id, time) and reschedules; (-1, -1) clears it. */
	public static void snooze(Context ctx, int alarmId, long time) {
		// commit writes synchronously, so the scheduleNext below already reads the new pair.
		ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt("snooze_id", alarmId).putLong("snooze_time", time)
				.commit();
		scheduleNext(ctx);
	}

	/** Clears the pending snooze if it belongs to this alarm. */
	public static void cancelSnoozeFor(Context ctx, int alarmId) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		if (prefs.getInt("snooze_id", -1) == alarmId) {
			prefs.edit().remove("snooze_id").remove("snooze_time").commit();
		}
	}

	/**
	 * Points the one wake-up broadcast to AlarmReceiver at the earliest of the enabled
	 * alarms and the snooze, with that alarm marshalled (its time set) in the intent;
	 * cancels it when there is none.
	 */
	public static void scheduleNext(Context ctx) {
		long now = System.currentTimeMillis();
		Alarm next = null;
		Cursor c = queryEnabled(ctx);
		while (c.moveToNext()) {
			Alarm alarm = new Alarm(c);
			// A one-shot alarm keeps the time it was set for and is left out once it has passed.
			if (alarm.repeat.isRepeating()) {
				// Repeating rows store 0, so their time is worked out here from now; for example,
				// a daily 07:00 alarm scanned at 08:15 gets 07:00 tomorrow.
				alarm.time = nextTime(alarm, now);
			}
			if (alarm.time > now && (next == null || alarm.time < next.time)) {
				next = alarm;
			}
		}
		c.close();

		SharedPreferences prefs = ctx.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		int snoozeId = prefs.getInt("snooze_id", -1);
		long snoozeTime = prefs.getLong("snooze_time", -1);
		// getAlarm does not filter on enabled, so the snoozed alarm is loaded whatever its switch
		// says; setSwitch(false) is what clears the snooze for a switched-off alarm.
		Alarm snoozed = snoozeId == -1 ? null : getAlarm(
				ctx.getContentResolver(), snoozeId);
		// The snooze replaces the regular alarm only if it is strictly earlier, so an equal time
		// keeps the regular alarm; the snooze time is not compared with now.
		if (snoozed != null && (next == null || snoozeTime < next.time)) {
			snoozed.time = snoozeTime;
			next = snoozed;
		}

		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// Both the cancel path and the set path build this same intent with request code 0;
		// PendingIntent matching ignores extras, so both calls address the one pending broadcast.
		Intent intent = new Intent("com.galreno.wakeuphoney.ALARM_ALERT");
		intent.setClass(ctx, AlarmReceiver.class);
		if (next == null) {
			am.cancel(PendingIntent.getBroadcast(ctx, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT));
			return;
		}
		Parcel out = Parcel.obtain();
		next.writeToParcel(out, 0);
		intent.putExtra("intent.extra.alarm_raw", out.marshall());
		out.recycle();
		// FLAG_UPDATE_CURRENT puts the new extras into an existing pending broadcast, so the
		// single wake-up always carries the alarm chosen last.
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// From KitKat on, set() may be deferred and batched, so setExact is used to fire on time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setExact(AlarmManager.RTC_WAKEUP, next.time, sender);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, next.time, sender);
		}
	}

	/** The first hour:minute after now, moved on to the next repeat day if the alarm repeats. */
	static long nextTime(Alarm alarm, long now) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);
		// A time at or before the current minute rolls to tomorrow; for example, at 07:00:30 an
		// alarm for 07:00 goes to tomorrow, while one for 07:01 stays today.
		if (alarm.hour < nowHour || alarm.hour == nowHour && alarm.minute <= nowMinute) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, alarm.hour);
		c.set(Calendar.MINUTE, alarm.minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Seconds and milliseconds are zeroed first so the result falls on the minute;
		// daysUntilNext then gets that candidate day, and only a positive answer moves the date on
		// by that many days.
		int days = alarm.repeat.daysUntilNext(c);
		if (days > 0) {
			c.add(Calendar.DAY_OF_YEAR, days);
		}
		return c.getTimeInMillis();
	}

	private static Cursor queryEnabled(Context ctx) {
		return ctx.getContentResolver().query(AlarmProvider.CONTENT_URI,
				AlarmDatabase.COLUMNS, "enabled=?", new String[] { "1" }, null);
	}

	/** Writes the on/off switch; switching on sets a one-shot alarm's time anew, off drops its snooze. */
	private static void setSwitch(Context ctx, Alarm alarm, boolean on) {
		ContentValues values = new ContentValues(2);
		values.put("enabled", on ? 1 : 0);
		// Switching on works out the one-shot time afresh from now, so an alarm that had passed
		// fires at its next hour:minute instead of keeping its old time.
		if (on) {
			values.put("alarmtime", oneShotTime(alarm));
		} else {
			cancelSnoozeFor(ctx, alarm.alarmId);
		}
		ctx.getContentResolver().update(AlarmProvider.CONTENT_URI, values,
				"_id=?", new String[] { String.valueOf(alarm.alarmId) });
	}

	/** The time a one-shot alarm is stored with; repeating alarms store 0. */
	private static long oneShotTime(Alarm alarm) {
		return alarm.repeat.isRepeating() ? 0 : nextTime(alarm,
				System.currentTimeMillis());
	}

	private static ContentValues values(Alarm alarm) {
		ContentValues values = new ContentValues(16);
		values.put("hour", alarm.hour);
		values.put("minutes", alarm.minute);
		values.put("daysofweek", alarm.repeat.getRepeatMask());
		values.put("alarmtime", oneShotTime(alarm));
		values.put("enabled", alarm.enabled ? 1 : 0);
		values.put("vibrate", alarm.vibrate ? 1 : 0);
		values.put("message", alarm.label);
		// No tone is the silent marker that Alarm(Cursor) reads back.
		values.put("alert", alarm.alertUri == null ? "silent" : alarm.alertUri.toString());
		values.put("sticker", alarm.secondaryUri.toString());
		values.put("video", alarm.videoUri.toString());
		values.put("snooze", alarm.snooze);
		values.put("category", alarm.category);
		// The dial fields are stored under the gamemode, startvolume and endvolume columns, so
		// whatever reads them back has to map them by these column names.
		values.put("gamemode", alarm.dialAngle);
		values.put("startvolume", alarm.dialMarkX);
		values.put("endvolume", alarm.dialMarkY);
		values.put("volume", alarm.volume);
		return values;
	}
}
