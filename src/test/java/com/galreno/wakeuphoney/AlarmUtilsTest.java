/*
 * Checks the rules AlarmUtils keeps: how the next trigger time is chosen among enabled alarms and
 * repeat days, which columns the alarm list query returns, and how a snooze competes with regular
 * alarms and is cleared. It reuses the AlarmJobsTest helpers to add alarms and to read the alarm
 * out of the scheduled intent. It reads the shadow AlarmManager after each store change.
 */
package com.galreno.wakeuphoney;

import static com.galreno.wakeuphoney.AlarmJobsTest.addAt;
import static com.galreno.wakeuphoney.AlarmJobsTest.marshalled;
import static com.galreno.wakeuphoney.AlarmJobsTest.minutesFromNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

/** The store and scheduler rules the alarm jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AlarmUtilsTest {
	final Application app = RuntimeEnvironment.getApplication();
	final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	ScheduledAlarm next() {
		return shadowOf(alarmManager).peekNextScheduledAlarm();
	}

	void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idles the main looper so the receiver has handled the intent before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theNextTimeIsTheFirstMatchingMinuteOnARepeatDay() {
		// Due this very minute: already past, so tomorrow.
		Calendar now = minutesFromNow(0);
		// At 10:17:30 the zeroed time is 10:17:00, already past, so the trigger is 10:17:00
		// tomorrow.
		Alarm oneShot = addAt(now, 0);
		now.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(now.getTimeInMillis(), next().triggerAtTime);
		assertEquals(now.getTimeInMillis(), marshalled(next()).time);
		// Removed so it cannot compete with the cases below.
		AlarmUtils.deleteAlarm(app, oneShot.alarmId);

		// An hour ago, repeating only on that weekday: a week on.
		Calendar hourAgo = minutesFromNow(-60);
		RepeatDays day = new RepeatDays(0);
		// Calendar counts Sunday as 1 through Saturday as 7 while the mask starts at Monday, so
		// (day + 5) % 7 maps Monday 2 to bit 0 and Sunday 1 to bit 6.
		day.setDay((hourAgo.get(Calendar.DAY_OF_WEEK) + 5) % 7, true);
		addAt(hourAgo, day.getRepeatMask());
		hourAgo.add(Calendar.DAY_OF_YEAR, 7);
		assertEquals(hourAgo.getTimeInMillis(), next().triggerAtTime);

		// The earliest enabled alarm wins; a switched-off one does not count.
		Calendar soon = minutesFromNow(30);
		// Ten minutes out would be earliest, but once switched off it is skipped, leaving the
		// thirty-minute alarm ahead of the one a week away.
		Alarm off = addAt(minutesFromNow(10), 0);
		AlarmUtils.enableAlarm(app, off.alarmId, false);
		Alarm sooner = addAt(soon, 0);
		assertEquals(soon.getTimeInMillis(), next().triggerAtTime);
		assertEquals(sooner.alarmId, marshalled(next()).alarmId);
	}

	@Test
	public void theStoreKeepsTheSwitchInColumnFiveAndVibrationInColumnSix() {
		// Added first but set for 23:59, so the list below shows it after the 00:05 alarm: rows
		// come earliest time first.
		Alarm late = AlarmJobsTest.editHoneyDefault(23, 59, 0);
		AlarmUtils.addAlarm(app, late);
		// 0x41 sets bit 0 and bit 6, Monday and Sunday.
		Alarm alarm = AlarmJobsTest.editHoneyDefault(0, 5, 0x41);
		alarm.vibrate = false;
		alarm.label = "early";
		AlarmUtils.addAlarm(app, alarm);

		Alarm stored = AlarmUtils.getAlarm(app.getContentResolver(), alarm.alarmId);
		assertTrue(stored.enabled);
		assertFalse(stored.vibrate);
		assertEquals(0x41, stored.repeat.getRepeatMask());
		assertEquals("early", stored.label);
		assertEquals(alarm.videoUri, stored.videoUri);
		assertEquals("9", stored.snooze);
		// An id with no row gives null.
		assertNull(AlarmUtils.getAlarm(app.getContentResolver(), 999));

		AlarmUtils.enableAlarm(app, alarm.alarmId, false);
		Cursor list = AlarmUtils.queryAllAlarms(app.getContentResolver());
		assertTrue(list.moveToFirst());
		// Column 0 is the id, column 5 the on switch as 0 or 1, and column 6 vibration as 0 or 1.
		assertEquals(alarm.alarmId, list.getInt(0));
		assertEquals(0, list.getInt(5));
		assertEquals(0, list.getInt(6));
		assertTrue(list.moveToNext());
		assertEquals(late.alarmId, list.getInt(0));
		assertEquals(1, list.getInt(5));
		assertEquals(1, list.getInt(6));
		list.close();
	}

	@Test
	public void aSnoozeWinsWhenEarlierAndIsClearedOnlyForItsAlarm() {
		Calendar at = minutesFromNow(60);
		Alarm alarm = addAt(at, 0);
		Alarm other = addAt(minutesFromNow(120), 0);
		long snoozeTime = System.currentTimeMillis() + 300000L;
		// Five minutes out beats the regular alarm an hour out, so the snooze is scheduled,
		// carrying the other alarm.
		AlarmUtils.snooze(app, other.alarmId, snoozeTime);
		assertEquals(snoozeTime, next().triggerAtTime);
		assertEquals(other.alarmId, marshalled(next()).alarmId);

		// Cancelling the snooze for an alarm that has none leaves the other alarm's snooze in
		// place.
		AlarmUtils.cancelSnoozeFor(app, alarm.alarmId);
		AlarmUtils.scheduleNext(app);
		assertEquals(snoozeTime, next().triggerAtTime);

		// The cancel_snooze broadcast clears the pending snooze, so the regular time comes back.
		broadcast(new Intent("cancel_snooze").setClass(app, AlarmReceiver.class));
		assertEquals(at.getTimeInMillis(), next().triggerAtTime);

		AlarmUtils.snooze(app, other.alarmId, snoozeTime);
		// Deleting the snoozed alarm drops its snooze too.
		AlarmUtils.deleteAlarm(app, other.alarmId);
		assertEquals(at.getTimeInMillis(), next().triggerAtTime);
		AlarmUtils.deleteAlarm(app, alarm.alarmId);
		// With no alarm left, nothing is scheduled.
		assertNull(next());
	}
}
