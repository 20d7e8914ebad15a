// Stand-in for Google Analytics' Tracker (an analytics service this machine cannot reach):
// a hit is written to the log and goes no further.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public void send(Map<String, String> hit) {
		Log.i("Tracker", String.valueOf(hit));
	}
}
