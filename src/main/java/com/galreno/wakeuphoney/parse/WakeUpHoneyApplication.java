/*
 * Creates the tracker lazily on the first request; the method is synchronized so that callers on
 * different threads get one shared instance.
 */
package com.galreno.wakeuphoney.parse;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the analytics tracker that EventTracker sends its events to.
 */
public class WakeUpHoneyApplication extends Application {

	private Tracker tracker;

	public synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}
}
