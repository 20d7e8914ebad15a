/*
 * Checks RepeatDays' day counting, mask bits and text, and the HoneyDatabase tables of models and
 * their video packages.
 */
package com.galreno.wakeuphoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.galreno.wakeuphoney.data.HoneyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CoreModelTest {

	/**
	 * Moves the current week's calendar to the given weekday, keeping the time of day.
	 */
	private static Calendar on(int dayOfWeek) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		return c;
	}

	@Test
	public void repeatDaysCountsToTheNextSetDayMondayFirst() {
		RepeatDays none = new RepeatDays(0);
		// With no day set there is no next day, so the count is -1.
		assertEquals(-1, none.daysUntilNext(on(Calendar.MONDAY)));
		assertFalse(none.isRepeating());

		RepeatDays mondayAndFriday = new RepeatDays(0);
		mondayAndFriday.setDay(0, true);
		mondayAndFriday.setDay(4, true);
		// Index 0 is Monday and 4 is Friday: Tuesday to Friday is 3 days, Sunday to Monday is 1,
		// and Monday itself is 0.
		assertEquals(0, mondayAndFriday.daysUntilNext(on(Calendar.MONDAY)));
		assertEquals(3, mondayAndFriday.daysUntilNext(on(Calendar.TUESDAY)));
		assertEquals(1, mondayAndFriday.daysUntilNext(on(Calendar.SUNDAY)));
		mondayAndFriday.setDay(0, false);
		// Clearing Monday leaves only bit 4.
		assertEquals(0x10, mondayAndFriday.getRepeatMask());
	}

	@Test
	public void repeatDaysDescribesNeverEveryDayAndLists() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("Never", new RepeatDays(0).describe(context, true));
		// The flag picks "Never" or an empty string for an empty mask.
		assertEquals("", new RepeatDays(0).describe(context, false));
		assertEquals("Every day", new RepeatDays(0x7F).describe(context, true));
		assertEquals("Monday", new RepeatDays(1).describe(context, true));
		assertEquals("Mon, Sun", new RepeatDays(0x41).describe(context, true));
	}

	@Test
	public void honeyDatabaseSavesModelsAndReadsThemByRank() {
		HoneyDatabase db = new HoneyDatabase(RuntimeEnvironment.getApplication());
		db.saveList("Amy", "http://h/amy", 2, 3, 5, "new", "2015", "http://h/amy.png");
		db.saveList("Bea", "http://h/bea", 1, 4, 9, "new", "2015", "http://h/bea.png");
		// Saving under the same name again replaces the row: the count stays 2, and the url and
		// video count come from this save.
		db.saveList("Amy", "http://h/amy2", 3, 6, 5, "new", "2015", "http://h/amy.png");
		assertEquals(2, db.countList());
		assertEquals(9, db.getIndexByRank(1));
		assertEquals(5, db.getIndexByRank(2));
		assertEquals(6, db.getVideoCount(5));
		// An unknown index gives 0.
		assertEquals(0, db.getVideoCount(42));
		assertEquals("Bea", db.getName(9));
		assertEquals("http://h/amy2", db.getUrl(5));

		db.savePackage("Amy", 5, 2, "free", "two", "big2", "/v/5_2.mp4", "http://h/5_2.mp4");
		db.savePackage("Amy", 5, 1, "free", "one", "big1", "/v/5_1.mp4", "http://h/5_1.mp4");
		// Field 1 is the sixth save argument, 2 the local path and 3 the remote url; field 4 gives
		// an empty string.
		assertEquals("big1", db.getVideoField(5, 1, 1));
		assertEquals("/v/5_2.mp4", db.getVideoField(5, 2, 2));
		assertEquals("http://h/5_1.mp4", db.getVideoField(5, 1, 3));
		assertEquals("", db.getVideoField(5, 1, 4));
		// Looks up by name and the third save argument.
		assertEquals(1, db.containsPackageItem("Amy", 2));
	}
}
