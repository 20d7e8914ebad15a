/*
 * Wraps one private SharedPreferences file, named by SP_KEY, with typed getters and setters; the
 * KEY_ constants name the entries other code keeps there. Reads fall back to an empty string, 0 or
 * false when a key is missing. Each put uses commit, which writes synchronously and blocks the
 * caller until the write is done.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpInfo {
	public static final String KEY_MEMBER_DATA = "qbon_member_data";
	public static final String KEY_INTEGER_PUSH_NOTIFICATION = "qbon_push_notification";
	public static final String KEY_INTEGER_BADGE_WALLET = "qbon_wallet_count";
	public static final String KEY_LONG_OFFERLIST_TIME = "qbon_offerlist_time";
	public static final String KEY_STRING_OFFERLIST_TEMP = "qbon_offerlist_temp";
	public static final String KEY_BOOLEAN_BEENINAPP = "qbon_beeninapp_twice";
	public static final String KEY_STRING_DEVICE_RECORD = "qbon_string_device_record";
	public static final String KEY_STRING_LAT = "qbon_lat";
	public static final String KEY_STRING_LON = "qbon_lon";
	public static final String KEY_BOOLEAN_PNS = "qbon_pns_show";

	static final String SP_KEY = "qbon_sp_key";
	private SharedPreferences sp;

	public SpInfo(Context context) {
		sp = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/**
	 * Reading a key that was stored with another type throws ClassCastException rather than
	 * returning the default. Each key must be read with the type it was put with.
	 */
	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public long getLong(String key) {
		return sp.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

}
