/*
 * Tests the ListHoney main screen: the clock and date header, the temperature and weather icon
 * that a location update brings, one row per stored alarm in twelve-hour time, and the gestures on
 * rows. A tap on a row opens EditHoney in edit mode, and a tap on its picture turns the alarm off
 * or on. A swipe deletes a row, and deleting the last one opens the editor for a new alarm. Each
 * change is checked in the alarm store, in the shadow AlarmManager and on screen.
 */
package com.galreno.wakeuphoney.listhoney;

import static com.galreno.wakeuphoney.AlarmJobsTest.editHoneyDefault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.AppSetup;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.edithoney.EditHoney;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ListHoneyTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void upgradeDone() {
		AppSetup.upgradeDone();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static View row(ListHoney screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list_honey_listview);
		// A ListView only has children for visible rows, so the adapter position is shifted by the
		// first visible one.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private int alarmCount() {
		Cursor c = AlarmUtils.queryAllAlarms(context.getContentResolver());
		int count = c.getCount();
		c.close();
		return count;
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	// Drags a row from one side to the other the way a finger does.
	private static void swipe(ListView list, int position, float fromX, float toX) {
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = item.getTop() + item.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down at the start, a move a quarter of the way, a move to the end and an up there; from
		// 200 to 800 that is 200, 350, 800, 800.
		float[] xs = { fromX, fromX + (toX - fromX) / 4, toX, toX };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// Events are 40 ms apart and are recycled once dispatched.
			MotionEvent e = MotionEvent.obtain(t, t + 40 * i, actions[i], xs[i], y, 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
		// A full second lets delayed work after the swipe finish before the caller checks.
		idle(1000);
	}

	@Test
	public void startShowsClockAlarmsAndTemperatureThenTheWeatherReport() {
		// 0x1F sets bits 0 to 4, Monday to Friday.
		Alarm run = editHoneyDefault(6, 45, 0x1F);
		run.label = "run";
		AlarmUtils.addAlarm(context, run);
		ActivityController<ListHoney> controller = Robolectric.buildActivity(ListHoney.class).setup();
		ListHoney screen = controller.get();
		idle(0);

		// One format split at the commas gives month/day, weekday, hh:mm and AM/PM, the four
		// header texts.
		String[] now = new SimpleDateFormat("MM/dd,EEE,hh:mm,a").format(new Date(System.currentTimeMillis())).split(",");
		assertEquals(now[2], screen.timeView.getText().toString());
		assertEquals(now[3], screen.ampmView.getText().toString());
		assertEquals(now[1], screen.dayView.getText().toString());
		assertEquals(now[0], screen.monthView.getText().toString());
		assertEquals("06:45", text(row(screen, 0), R.id.list_honey_listview1_time2));
		assertEquals("run", text(row(screen, 0), R.id.list_honey_listview1_msg));
		// No fix yet: the cached temperature, "20" before any report.
		assertEquals("20", screen.temperatureView.getText().toString());
		assertNull(screen.weatherView.getDrawable());

		// A fix arrives: the report for the nearest place replaces temperature and icon.
		Location taipei = new Location(LocationManager.GPS_PROVIDER);
		taipei.setLatitude(25.04);
		taipei.setLongitude(121.53);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(taipei);
		idle(0);
		// The report for this position sets 26, and both the temperature and the icon are stored
		// in the "AlarmClock" preferences.
		assertEquals("26", screen.temperatureView.getText().toString());
		assertNotNull(screen.weatherView.getDrawable());
		SharedPreferences cache = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
		assertEquals("26", cache.getString("temperature", null));
		assertFalse(cache.getString("weatherIcon", "").isEmpty());

		// The clock rewrites itself every second.
		screen.timeView.setText("");
		idle(1000);
		assertEquals(new SimpleDateFormat("hh:mm").format(new Date(System.currentTimeMillis())),
				screen.timeView.getText().toString());
	}

	@Test
	public void tappingARowEditsItsAlarmAndTheListShowsTheChange() {
		Alarm stored = editHoneyDefault(7, 30, 0);
		stored.label = "gym";
		AlarmUtils.addAlarm(context, stored);
		ActivityController<ListHoney> list = Robolectric.buildActivity(ListHoney.class).setup();
		ListView rows = (ListView) list.get().findViewById(R.id.list_honey_listview);
		rows.performItemClick(row(list.get(), 0), 0, 0);

		Intent edit = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(EditHoney.class.getName(), edit.getComponent().getClassName());
		// Type 2 is edit mode on the tapped alarm.
		assertEquals(2, edit.getIntExtra("type", 0));
		EditHoney editor = Robolectric.buildActivity(EditHoney.class, edit).setup().get();
		assertEquals("07:30", text(editor.getWindow().getDecorView(), R.id.edit_honey_time));
		assertEquals("AM", text(editor.getWindow().getDecorView(), R.id.edit_honey_ampm));
		// The editor opens with the stored time, half of day and note.
		assertEquals("gym", text(editor.getWindow().getDecorView(), R.id.edit_honey_note_content));

		editor.findViewById(R.id.edit_honey_pm_icon).performClick();
		editor.findViewById(R.id.done_btn).performClick();
		assertTrue(editor.isFinishing());
		Alarm saved = AlarmUtils.getAlarm(context.getContentResolver(), stored.alarmId);
		// 07:30 with PM becomes 19; the count staying 1 shows the edit updated the row instead of
		// adding one.
		assertEquals(19, saved.hour);
		assertEquals(1, alarmCount());

		// Pausing and resuming reloads the rows.
		list.pause().resume();
		idle(0);
		assertEquals("07:30", text(row(list.get(), 0), R.id.list_honey_listview1_time2));
		assertEquals("PM", text(row(list.get(), 0), R.id.list_honey_listview1_time1));
	}

	@Test
	public void tappingARowsPictureTurnsItsAlarmOffAndOnAgain() {
		Alarm stored = editHoneyDefault(8, 0, 0x7F);
		AlarmUtils.addAlarm(context, stored);
		ListHoney screen = Robolectric.buildActivity(ListHoney.class).setup().get();
		// An every-day alarm is scheduled as soon as it is added.
		assertNotNull(shadowOf(alarmManager()).peekNextScheduledAlarm());

		// The first click switches the alarm off and shows the block over its picture; with no
		// other alarm, nothing stays scheduled.
		row(screen, 0).findViewById(R.id.list_honey_listview1_sticker).performClick();
		idle(0);
		assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.list_honey_listview1_sticker_block).getVisibility());
		assertFalse(AlarmUtils.getAlarm(context.getContentResolver(), stored.alarmId).enabled);
		assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());

		// A second click switches it back on and schedules it again.
		row(screen, 0).findViewById(R.id.list_honey_listview1_sticker).performClick();
		idle(0);
		assertEquals(View.GONE, row(screen, 0).findViewById(R.id.list_honey_listview1_sticker_block).getVisibility());
		assertTrue(AlarmUtils.getAlarm(context.getContentResolver(), stored.alarmId).enabled);
		assertNotNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
	}

	@Test
	public void swipingRowsAwayDeletesThemAndTheLastOneLeadsToANewAlarm() {
		AlarmUtils.addAlarm(context, editHoneyDefault(6, 0, 0));
		AlarmUtils.addAlarm(context, editHoneyDefault(9, 0, 0));
		ListHoney screen = Robolectric.buildActivity(ListHoney.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list_honey_listview);
		// Swipe positions are fractions of the list's width, so they do not depend on the screen
		// size.
		float w = list.getWidth();

		// Left to right across the first row deletes the 06:00 alarm, and the 09:00 one moves up.
		swipe(list, 0, w * 0.2f, w * 0.8f);
		assertEquals(1, alarmCount());
		assertEquals("09:00", text(row(screen, 0), R.id.list_honey_listview1_time2));
		// While a row is still left, no activity starts.
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Right to left deletes too; removing the last alarm starts EditHoney with type 0, a new
		// alarm.
		swipe(list, 0, w * 0.8f, w * 0.2f);
		assertEquals(0, alarmCount());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditHoney.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
	}

	@Test
	public void rowsShowTheTimeOnATwelveHourClock() {
		AlarmUtils.addAlarm(context, editHoneyDefault(0, 5, 0));
		AlarmUtils.addAlarm(context, editHoneyDefault(12, 5, 0));
		AlarmUtils.addAlarm(context, editHoneyDefault(18, 5, 0));
		ListHoney screen = Robolectric.buildActivity(ListHoney.class).setup().get();
		// Hour 0 reads 12 AM, 12 reads 12 PM and 18 reads 06 PM.
		String[] expected = { "12:05 AM", "12:05 PM", "06:05 PM" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], text(row(screen, i), R.id.list_honey_listview1_time2) + " "
					+ text(row(screen, i), R.id.list_honey_listview1_time1));
		}
		// An empty label hides the note view.
		assertEquals(View.GONE, row(screen, 0).findViewById(R.id.list_honey_listview1_msg).getVisibility());
	}
}
