/*
 * Static wrappers over android.util.Log: d and debug both log at debug level, info logs at info
 * level, and log logs at verbose level, all under the caller's tag.
 */
package com.galreno.wakeuphoney.widget;

import android.util.Log;

/**
 * Static logging used across the app: every level goes to logcat under the given tag.
 */
public class DebugLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}
}
