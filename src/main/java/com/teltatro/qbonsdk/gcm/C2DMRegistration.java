/*
 * Stores the C2DM registration id and a retry delay as SpInfo preferences under two fixed keys;
 * each call opens a new SpInfo for the given context.
 */
package com.teltatro.qbonsdk.gcm;

import android.content.Context;

import com.teltatro.qbonsdk.util.SpInfo;

/**
 * Keeps the C2DM registration id and the retry backoff (ms) in the SDK's preferences.
 */
public class C2DMRegistration {
	static final String KEY_REGISTRATION_ID = "qbon_c2dm_registration_id";
	static final String KEY_BACKOFF = "qbon_c2dm_backoff";
	/** First retry delay after SERVICE_NOT_AVAILABLE; C2DMReceiver doubles it on each failure. */
	static final long DEFAULT_BACKOFF = 30000L;

	/** A new id also resets the backoff. */
	public static void setRegistraionID(Context context, String registrationId) {
		SpInfo spInfo = new SpInfo(context);
		spInfo.putString(KEY_REGISTRATION_ID, registrationId);
		spInfo.putLong(KEY_BACKOFF, DEFAULT_BACKOFF);
	}

	public static void clearRegistrationId(Context context) {
		// Clearing writes an empty string and leaves the backoff as it is.
		new SpInfo(context).putString(KEY_REGISTRATION_ID, "");
	}

	public static long getBackoff(Context context) {
		long backoff = new SpInfo(context).getLong(KEY_BACKOFF);
		// Any stored value that is not above zero falls back to DEFAULT_BACKOFF, which is 30000
		// ms.
		return backoff > 0 ? backoff : DEFAULT_BACKOFF;
	}

	public static void setBackoff(Context context, long backoff) {
		new SpInfo(context).putLong(KEY_BACKOFF, backoff);
	}
}
