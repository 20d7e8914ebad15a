/*
 * Writes the stored version name into the "AlarmClock" preferences so screen tests skip the
 * first-run upgrade step; call it before building an activity.
 */
package com.galreno.wakeuphoney;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Setup that the app's job tests share. */
public class AppSetup {

	/** Not the first run: the one-time upgrade step of 1.5.8 (ad, model fetch) is behind. */
	public static void upgradeDone() {
		RuntimeEnvironment.getApplication().getSharedPreferences("AlarmClock", Context.MODE_PRIVATE).edit()
				.putString("versionName", "1.5.8").commit();
	}
}
