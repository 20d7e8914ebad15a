/*
 * Works out a Facebook age bracket from the birthday string in a user's Graph map.
 */
package com.teltatro.qbonsdk.facebookutil;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class Utilities {

	/**
	 * The user's Facebook age bracket as its lower limit ("13", "18" or "21") from the "birthday"
	 * (MM/dd/yyyy); "N/A" when it is not known.
	 */
	public static String getFacebookAgeLimit(Context context, Map<String, Object> userMap) {
		Object birthday = userMap.get("birthday");
		if (birthday == null) {
			return "N/A";
		}
		Date date;
		try {
			// A birthday without a year, such as "03/15", fails to parse and gives "N/A".
			date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(birthday.toString());
		} catch (ParseException e) {
			return "N/A";
		}
		Calendar born = Calendar.getInstance();
		born.setTime(date);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// One year comes off when this year's birthday has not yet come by day of year. For
		// example, born 12/31/2000 and checked on 06/01/2021 gives 21 - 1 = 20, so the result is
		// "18".
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age >= 21 ? "21" : age >= 18 ? "18" : "13";
	}
}
