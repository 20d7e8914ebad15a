/*
 * Runs the alarm flow end to end under Robolectric. Alarms are stored through AlarmUtils, and the
 * shadow AlarmManager shows what was scheduled. Firing that entry, or sending AlarmReceiver a
 * hand-built broadcast, yields the activity the receiver started, which the tests then build and
 * inspect. The helpers build the default alarm, round times to the whole minute the scheduler
 * uses, and read the alarm back out of the scheduled intent. After every broadcast the main looper
 * must be idled so the receiver has run before the started activity is read, and the static wake
 * lock is released after each test so none leaks into the next.
 */
package com.galreno.wakeuphoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Calendar;

/** The alarm jobs, run through AlarmManager, the receivers and the alert screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Its shadow keeps what was set with this manager; next() and fire() read from it.
	 */
	final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	@After
	public void releaseWakeLock() {
		// The lock is static: an alert left open by a test would keep it across tests.
		AlarmWakeLock.release();
	}

	/** The alarm EditHoney saves when nothing was picked: default sticker, video and model. */
	public static Alarm editHoneyDefault(int hour, int minute, int repeatMask) {
		Alarm alarm = new Alarm();
		alarm.enabled = true;
		alarm.hour = hour;
		alarm.minute = minute;
		// Bit 0 is Monday through bit 6 Sunday, so 0 makes a one-shot alarm and 0x7F one that
		// rings every day.
		alarm.repeat = new RepeatDays(repeatMask);
		alarm.label = "";
		alarm.alertUri = null;
		alarm.category = "林雅婷";
		alarm.secondaryUri = Uri.parse("android.resource://com.galreno.wakeuphoney/2130837690");
		alarm.videoUri = Uri.parse("android.resource://com.galreno.wakeuphoney/2131099649");
		// Snooze length in minutes as text: the snooze tests expect "9" to reschedule nine minutes
		// later and "0" to dismiss instead.
		alarm.snooze = "9";
		alarm.volume = 6;
		alarm.vibrate = true;
		return alarm;
	}

	/** Now plus the given minutes, on a whole minute. */
	static Calendar minutesFromNow(int minutes) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutes);
		// Seconds and milliseconds are zeroed so the value equals the trigger time the scheduler
		// computes from hour and minute; from 10:17:42.500 with 120 minutes this gives
		// 12:17:00.000.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	static Alarm addAt(Calendar at, int repeatMask) {
		// Only hour and minute are taken from the calendar, so the date is dropped and the
		// scheduler picks the next occurrence itself.
		Alarm alarm = editHoneyDefault(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), repeatMask);
		AlarmUtils.addAlarm(RuntimeEnvironment.getApplication(), alarm);
		return alarm;
	}

	static Alarm marshalled(ScheduledAlarm scheduled) {
		// The scheduled PendingIntent's intent carries the alarm as a marshalled Parcel under this
		// extra, not as a Parcelable.
		byte[] raw = shadowOf(scheduled.operation).getSavedIntent().getByteArrayExtra("intent.extra.alarm_raw");
		Parcel in = Parcel.obtain();
		in.unmarshall(raw, 0, raw.length);
		// Unmarshalling leaves the position at the end, so it is rewound before reading or
		// createFromParcel would see no data.
		in.setDataPosition(0);
		return Alarm.CREATOR.createFromParcel(in);
	}

	ScheduledAlarm next() {
		// Null when nothing is scheduled, which the tests use to prove an alarm left nothing
		// pending.
		return shadowOf(alarmManager).peekNextScheduledAlarm();
	}

	/** Lets AlarmManager deliver the scheduled broadcast; returns the activity it started. */
	Intent fire(boolean locked) {
		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// The receiver opens AlarmAlertFullScreen when the keyguard reports restricted input and
		// AlarmAlert otherwise, as the job1 tests show.
		shadowOf(km).setinRestrictedInputMode(locked);
		// Fires the pending entry whatever its trigger time, so tests need not wait for it.
		shadowOf(alarmManager).fireAlarm(next());
		// Runs the receiver's queued work; without this no activity would have been started yet.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the receiver started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Sends AlarmReceiver the alarm broadcast for a stored alarm that was due at the given time. */
	Intent deliver(Alarm alarm, long time) {
		// The receiver measures lateness from this time: job5 shows that a delivery more than
		// thirty minutes late opens nothing.
		alarm.time = time;
		Parcel out = Parcel.obtain();
		alarm.writeToParcel(out, 0);
		// The explicit class makes the broadcast reach AlarmReceiver directly, with the same
		// action and raw-parcel extra that the scheduled intent carries.
		Intent intent = new Intent("com.galreno.wakeuphoney.ALARM_ALERT").setClass(app, AlarmReceiver.class);
		intent.putExtra("intent.extra.alarm_raw", out.marshall());
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void job1_theDefaultOneShotAlarmFiresAndPlaysItsVideoOverTheLockScreen() {
		// Two hours ahead, so the next trigger falls on this exact minute, today or tomorrow.
		Calendar at = minutesFromNow(120);
		Alarm alarm = addAt(at, 0);
		alarm.label = "Gym";
		// Stores the label change; the alert is expected to show it.
		AlarmUtils.updateAlarm(app, alarm);
		assertEquals(at.getTimeInMillis(), next().triggerAtTime);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Music volume starts at 3 so the test can see the alert raise it to the alarm's 6 and put
		// it back on pause.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);

		Intent started = fire(true);
		assertEquals(AlarmAlertFullScreen.class.getName(), started.getComponent().getClassName());
		// The receiver took the wake lock before starting the alert.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ActivityController<AlarmAlertFullScreen> controller =
				Robolectric.buildActivity(AlarmAlertFullScreen.class, started).setup();
		AlarmAlertFullScreen alert = controller.get();

		assertEquals("Gym", ((TextView) alert.findViewById(R.id.text_note)).getText().toString());
		ShadowVideoView video = shadowOf((VideoView) alert.findViewById(R.id.alarm_page2_vedio_view));
		assertEquals(alarm.videoUri.toString(), video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals("1", alert.ringtoneName);
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Pausing the alert restores the music volume that was set before it rang.
		controller.pause();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// A one-shot alarm switches itself off once it fires, and with no other alarm nothing
		// stays scheduled.
		assertFalse(AlarmUtils.getAlarm(app.getContentResolver(), alarm.alarmId).enabled);
		assertNull(next());
	}

	@Test
	public void job1_aRepeatingAlarmStaysOnAndIsScheduledForItsNextDay() {
		// This minute is already past, so the first trigger is the same minute tomorrow; fire()
		// rings it anyway.
		Calendar due = minutesFromNow(0);
		Alarm alarm = addAt(due, 0x7F);
		alarm.vibrate = false;
		AlarmUtils.updateAlarm(app, alarm);

		Intent started = fire(true);
		AlarmAlertFullScreen alert = Robolectric.buildActivity(AlarmAlertFullScreen.class, started).setup().get();
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(AlarmUtils.getAlarm(app.getContentResolver(), alarm.alarmId).enabled);
		// With all seven days set, the alarm stays on and is rescheduled one day after the ring.
		due.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(due.getTimeInMillis(), next().triggerAtTime);
		assertEquals(alarm.alarmId, marshalled(next()).alarmId);
		assertFalse(alert.isFinishing());
	}

	@Test
	public void job1_anUnlockedScreenGetsAlarmAlertWhichHandsOverWhenTheScreenLocks() {
		addAt(minutesFromNow(120), 0);
		// Unlocked, so the receiver picks AlarmAlert.
		Intent started = fire(false);
		assertEquals(AlarmAlert.class.getName(), started.getComponent().getClassName());
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();

		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		shadowOf(km).setinRestrictedInputMode(true);
		// Locking and then turning the screen off makes AlarmAlert start the full-screen alert and
		// finish itself.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent fullScreen = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmAlertFullScreen.class.getName(), fullScreen.getComponent().getClassName());
		assertTrue(alert.isFinishing());
	}

	@Test
	public void job2_snoozeClosesTheAlertAndSchedulesTheSameAlarmSnoozeMinutesLater() {
		Alarm alarm = addAt(minutesFromNow(120), 0);
		AlarmAlertFullScreen alert = Robolectric.buildActivity(AlarmAlertFullScreen.class, fire(true)).setup().get();
		// The snooze time comes from the clock during the click, so it is bounded by the times
		// read just before and after; 9 minutes is 540000 ms past either.
		long before = System.currentTimeMillis();
		alert.findViewById(R.id.alarm_page2_snooze).performClick();
		long after = System.currentTimeMillis();

		assertTrue(alert.isFinishing());
		ScheduledAlarm snoozed = next();
		assertTrue(snoozed.triggerAtTime >= before + 9 * 60000 && snoozed.triggerAtTime <= after + 9 * 60000);
		assertEquals(alarm.alarmId, marshalled(snoozed).alarmId);
		// The marshalled alarm's time equals its new trigger, which is what the receiver later
		// checks lateness against.
		assertEquals(snoozed.triggerAtTime, marshalled(snoozed).time);
	}

	@Test
	public void job2_snoozeZeroDismisses() {
		Alarm alarm = addAt(minutesFromNow(120), 0);
		// A snooze of "0" makes the snooze button dismiss: the alert closes and the one-shot alarm
		// leaves nothing scheduled.
		alarm.snooze = "0";
		AlarmUtils.updateAlarm(app, alarm);
		AlarmAlertFullScreen alert = Robolectric.buildActivity(AlarmAlertFullScreen.class, fire(true)).setup().get();
		alert.findViewById(R.id.alarm_page2_snooze).performClick();
		assertTrue(alert.isFinishing());
		assertNull(next());
	}

	@Test
	public void job3_wakeUpClosesTheAlertAndLeavesNothingScheduled() {
		addAt(minutesFromNow(120), 0);
		ActivityController<AlarmAlertFullScreen> controller =
				Robolectric.buildActivity(AlarmAlertFullScreen.class, fire(true)).setup();
		controller.get().findViewById(R.id.alarm_page2_wakeup).performClick();
		assertTrue(controller.get().isFinishing());
		assertNull(next());
		// Runs the alert through pause, stop and destroy; after that the wake lock is no longer
		// held.
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void job4_afterBootTheSnoozeIsClearedPastOneShotsAreOffAndTheNextAlarmIsScheduled() {
		Calendar at = minutesFromNow(120);
		Alarm coming = addAt(at, 0);
		Alarm past = addAt(minutesFromNow(180), 0);
		android.content.ContentValues passed = new android.content.ContentValues();
		// Writes the second alarm's stored time straight through the provider to an hour ago, so
		// at boot it counts as a one-shot whose time has passed.
		passed.put("alarmtime", System.currentTimeMillis() - 3600000L);
		app.getContentResolver().update(AlarmProvider.CONTENT_URI, passed, "_id=?",
				new String[] { String.valueOf(past.alarmId) });
		// A five-minute snooze on the first alarm comes before both regular times, so it is what
		// AlarmManager holds.
		AlarmUtils.snooze(app, coming.alarmId, System.currentTimeMillis() + 300000L);
		assertEquals(coming.alarmId, marshalled(next()).alarmId);

		// The explicit class means only AlarmInitReceiver gets the boot broadcast.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, AlarmInitReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(AlarmUtils.getAlarm(app.getContentResolver(), past.alarmId).enabled);
		assertTrue(AlarmUtils.getAlarm(app.getContentResolver(), coming.alarmId).enabled);
		// The snooze is gone, so the next trigger is the first alarm's regular time again.
		assertEquals(at.getTimeInMillis(), next().triggerAtTime);
	}

	@Test
	public void job5_anAlarmOlderThanThirtyMinutesDoesNotOpenTheAlert() {
		Alarm alarm = addAt(minutesFromNow(120), 0);
		// 31 minutes late opens no alert while 29 minutes late still does, so the cutoff lies
		// between the two; with the keyguard left at its unlocked default, the alert is
		// AlarmAlert.
		assertNull(deliver(alarm, System.currentTimeMillis() - 31 * 60000L));
		assertEquals(AlarmAlert.class.getName(),
				deliver(alarm, System.currentTimeMillis() - 29 * 60000L).getComponent().getClassName());
	}
}
