/*
 * Drives the EditHoney editor through its controls (time dial, AM/PM, day icons, volume,
 * vibration, note and done) and checks both the alarm it stores and the entry it schedules. The
 * "type" extra selects the mode: 0 opens a new alarm and 2 edits the stored alarm named by
 * "alarm_id". ListHoney opens the editor and is resumed afterwards to show the saved row. Every
 * test marks the upgrade as done first, so no first-run step runs.
 */
package com.galreno.wakeuphoney.edithoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.AppSetup;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.listhoney.ListHoney;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EditHoneyTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void upgradeDone() {
		AppSetup.upgradeDone();
	}

	private static void idle(long millis) {
		// Advances the main looper clock by the given time, running everything due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	// Touches the dial at an angle (degrees clockwise from 12 o'clock) on its ring.
	private static void turnDial(CircularSeekBar dial, double degrees) {
		// Integer division truncates before the multiply: a 500-pixel side gives 500 / 106 = 4,
		// times 47 = 188 pixels.
		float r = Math.min(dial.getWidth(), dial.getHeight()) / 106 * 47;
		float x = (float) (dial.getWidth() / 2 + r * Math.sin(Math.toRadians(degrees)));
		// Screen y grows downward, so the cosine is subtracted: 0 degrees touches the top of the
		// ring and 90 its right side.
		float y = (float) (dial.getHeight() / 2 - r * Math.cos(Math.toRadians(degrees)));
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 20 ms apart make a tap.
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	private EditHoney open(int type) {
		return Robolectric.buildActivity(EditHoney.class, new Intent(context, EditHoney.class).putExtra("type", type))
				.setup().get();
	}

	private Alarm onlyAlarm() {
		// Fails unless exactly one alarm is stored, then reads that row.
		Cursor c = AlarmUtils.queryAllAlarms(context.getContentResolver());
		assertEquals(1, c.getCount());
		c.moveToFirst();
		Alarm alarm = new Alarm(c);
		c.close();
		return alarm;
	}

	@Test
	public void theClockIconOpensTheEditorAndDoneSavesAScheduledAlarmThatTheListShows() {
		ActivityController<ListHoney> list = Robolectric.buildActivity(ListHoney.class).setup();
		list.get().findViewById(R.id.list_honey_icon).performClick();
		// Lets the click's delayed work run before the started activity is read.
		idle(1000);
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(EditHoney.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("type", -1));

		EditHoney editor = Robolectric.buildActivity(EditHoney.class, intent).setup().get();
		View screen = editor.getWindow().getDecorView();
		// A new alarm starts at 12:00.
		assertEquals("12:00", text(screen, R.id.edit_honey_time));
		CircularSeekBar dial = (CircularSeekBar) editor.findViewById(R.id.edit_honey_SeekBar);
		// 90 degrees reads 03:00, so a full turn is twelve hours; with 144 steps a turn, each step
		// is 5 minutes or 2.5 degrees, and 93 degrees is step 37, which is 185 minutes or 03:05.
		turnDial(dial, 90);
		assertEquals("03:00", text(screen, R.id.edit_honey_time));
		turnDial(dial, 93);
		assertEquals("03:05", text(screen, R.id.edit_honey_time));
		// A touch that keeps the progress, then progress set from code: arc and knob go to 6 o'clock.
		turnDial(dial, 93);
		// Progress 72 is half of the 144 steps, so the angle is 180.
		dial.setProgress(72);
		assertEquals(180, dial.getAngle());
		// The knob sits at the ring's bottom: the center's y plus the radius computed as in
		// turnDial, within one pixel.
		assertEquals(dial.getHeight() / 2 + Math.min(dial.getWidth(), dial.getHeight()) / 106 * 47, dial.getMarkPointY(), 1);
		// Back to 03:05 before saving.
		turnDial(dial, 93);
		// PM turns 03:05 into hour 15.
		editor.findViewById(R.id.edit_honey_pm_icon).performClick();
		assertEquals("PM", text(screen, R.id.edit_honey_ampm));
		editor.findViewById(R.id.edit_honey_sat_icon).performClick();
		// Saturday and Sunday are bits 5 and 6, mask 0x60.
		editor.findViewById(R.id.edit_honey_sun_icon).performClick();
		((SeekBar) editor.findViewById(R.id.edit_honey_volume_seek_bar)).setProgress(5);
		// Vibration starts on in a new alarm, so this click turns it off.
		editor.findViewById(R.id.edit_honey_vibrate_circle).performClick();
		((EditText) editor.findViewById(R.id.edit_honey_note_content)).setText("weekend");
		editor.findViewById(R.id.done_btn).performClick();
		assertTrue(editor.isFinishing());

		Alarm saved = onlyAlarm();
		assertEquals(15, saved.hour);
		assertEquals(5, saved.minute);
		assertEquals(0x60, saved.repeat.getRepeatMask());
		assertEquals(5, saved.volume);
		assertEquals(false, saved.vibrate);
		assertEquals("weekend", saved.label);
		assertTrue(saved.enabled);
		ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(next.triggerAtTime);
		assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		// The trigger is 15:05 on whichever weekend day comes first.
		assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

		// Pausing and resuming makes the list read the store again.
		list.pause().resume();
		idle(0);
		View row = ((ListView) list.get().findViewById(R.id.list_honey_listview)).getChildAt(0);
		assertEquals("03:05", text(row, R.id.list_honey_listview1_time2));
		assertEquals("PM", text(row, R.id.list_honey_listview1_time1));
		assertEquals("weekend", text(row, R.id.list_honey_listview1_msg));
		int blue = context.getResources().getColor(R.color.blue);
		// Set days are drawn blue and unset ones white.
		assertEquals(blue, ((TextView) row.findViewById(R.id.sat_text)).getCurrentTextColor());
		assertEquals(blue, ((TextView) row.findViewById(R.id.sun_text)).getCurrentTextColor());
		assertEquals(context.getResources().getColor(R.color.white), ((TextView) row.findViewById(R.id.mon_text)).getCurrentTextColor());
	}

	@Test
	public void twelveIsMidnightBeforeNoonAndNoonAfter() {
		EditHoney editor = open(0);
		// Saving untouched stores 12:00 AM as hour 0.
		editor.findViewById(R.id.done_btn).performClick();
		Alarm midnight = onlyAlarm();
		assertEquals(0, midnight.hour);
		assertEquals(0, midnight.minute);
		// Deleted so the next onlyAlarm finds a single row.
		AlarmUtils.deleteAlarm(context, midnight.alarmId);

		editor = open(0);
		editor.findViewById(R.id.edit_honey_pm_icon).performClick();
		editor.findViewById(R.id.done_btn).performClick();
		// With PM, 12:00 is hour 12.
		assertEquals(12, onlyAlarm().hour);
	}

	@Test
	public void anUnknownAlarmClosesTheEditor() {
		// Type 2 with an id that has no stored alarm makes the editor finish at once.
		EditHoney editor = Robolectric.buildActivity(EditHoney.class,
				new Intent(context, EditHoney.class).putExtra("type", 2).putExtra("alarm_id", 42)).setup().get();
		assertTrue(editor.isFinishing());
	}
}
