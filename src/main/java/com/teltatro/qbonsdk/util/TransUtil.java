/*
 * Static helpers; each call stands alone and keeps no state.
 */
package com.teltatro.qbonsdk.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and time texts of the list and detail screens.
 */
public class TransUtil {

	/** value rounded half-up to digits decimals, e.g. (1, 2.345) gives "2.3". */
	public static String getRound(int digits, double value) {
		// BigDecimal.valueOf goes through the double's shortest text, so (2, 1.005) gives "1.01";
		// toPlainString never uses exponent form.
		return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** Whether the expiration time (epoch ms) has passed. */
	public static boolean isOutOfDate(long expiration) {
		return expiration < System.currentTimeMillis();
	}

	/** epoch ms as local "yyyy/MM/dd HH:mm". */
	public static String millionSecondToDateString(long time) {
		// A new formatter on each call, because SimpleDateFormat is not safe to share across
		// threads; it uses the default time zone and locale.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
	}
}
