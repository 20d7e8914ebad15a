/*
 * Keeps one static wake lock shared by every caller: acquire does nothing while a lock is held,
 * and release drops the lock and clears the field so that the next alarm takes a new one.
 */
package com.galreno.wakeuphoney;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the screen awake from AlarmReceiver until the alert screen is destroyed.
 */
class AlarmWakeLock {
	private static PowerManager.WakeLock wakeLock;

	static void acquire(Context context) {
		if (wakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "wakeuphoney:alarm");
		wakeLock.acquire();
	}

	static void release() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}
