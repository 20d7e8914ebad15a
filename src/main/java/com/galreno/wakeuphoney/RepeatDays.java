/*
 * Stores weekly repeat days as a 7-bit mask, with bit 0 for Monday through bit 6 for Sunday. It
 * answers whether any day is set, how many days remain until the next set day, and how to describe
 * the set in local words. daysUntilNext converts Calendar's Sunday-first numbering to this
 * Monday-first index, and dayOrder converts back when looking up weekday names.
 */
package com.galreno.wakeuphoney;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
* Model class of repeating days
*/

public final class RepeatDays {
	/**
	 * Maps a Monday-first index to its Calendar day constant, which also indexes the name arrays
	 * from DateFormatSymbols.
	 */
	private static int[] dayOrder = { Calendar.MONDAY, Calendar.TUESDAY,
			Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
			Calendar.SATURDAY, Calendar.SUNDAY };
	public int repeatMask;

	public RepeatDays(int repeatMask) {
		this.repeatMask = repeatMask;
	}

	public int getRepeatMask() {
		return this.repeatMask;
	}

	/**
	 * Returns -1 when no day is set and 0 when today is set. For example, mask 0b100 (Wednesday)
	 * gives 2 on a Monday and 6 on a Thursday.
	 */
	public int daysUntilNext(Calendar currentTime) {
		if (repeatMask == 0) {
			return -1;
		}

		// index of today, Monday being 0
		int todayIndex = (currentTime.get(Calendar.DAY_OF_WEEK) + 5) % 7;

		int day;

		for (day = 0; day < 7 && !isDaySet((todayIndex + day) % 7); day++) {
		}
		return day;

	}

	/**
	 * @param day
	 *            Day index [0-6], Monday being 0
	 */
	public boolean isDaySet(int day) {
		return ((repeatMask & (1 << day)) > 0);
	}

	public boolean isRepeating() {
		return (repeatMask != 0);
	}

	/**
	 * Function to get the string to describe this set of repeating days.
	 * 
	 * @param includeNever
	 *            Whether to include "Never" in the return string. If false with
	 *            an empty set of days, will return the empty string.
	 * @return Appropriate string.
	 */
	public String describe(Context context, boolean includeNever) {
		int count = 0;
		int day, mask;
		StringBuilder days = new StringBuilder();
		String daylist[];

		/*
		 * 1. No days: "Never" 2. Every day: "Every day" 3. A single day: the
		 * full weekday name 4. Several days: short weekday names joined by
		 * day_concat
		 */

		if (repeatMask == 0) {
			return includeNever ? context.getText(R.string.never).toString()
					: "";
		} else if (repeatMask == 0x7F) {
			return context.getText(R.string.every_day).toString();
		}

		// Counts the set bits, which decides between full and short names and tells the loop below
		// when to stop adding separators.
		for (mask = repeatMask; mask > 0; mask >>= 1) {
			if ((mask & 1) == 1)
				count++;
		}

		// which string to lookup in this locale. 
		if (count > 1) {
			// Several days use short names and a single day uses its full name. For mask 0b101 the
			// result is Monday's short name, then day_concat, then Wednesday's short name.
			daylist = new DateFormatSymbols().getShortWeekdays();
		} else {
			daylist = new DateFormatSymbols().getWeekdays();
		}

		for (day = 0; day < 7; day++) {
			mask = (1 << day);
			if ((repeatMask & mask) != 0) {
				days.append(daylist[dayOrder[day]]);
				// count falls to 0 at the last set day, so no separator follows it.
				count--;

				// Concatenate the days
				if (count > 0)
					days.append(context.getText(R.string.day_concat));
			}

		}

		return days.toString();
	}

	/**
	 * Set the repeat mask for a given day of week
	 * 
	 * @param day
	 *            Day of the week [0-6]
	 * @param set
	 *            Set the mask (true) or clear it (false)
	 */
	public void setDay(int day, boolean set) {
		if (set) {
			repeatMask |= (1 << day);
		} else {
			// ANDing with the complement of the day's bit clears only that day and leaves the
			// others unchanged.
			repeatMask &= ~(1 << day);
		}
	}
}
