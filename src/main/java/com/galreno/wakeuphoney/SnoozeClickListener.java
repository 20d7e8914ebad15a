/*
 * Forwards a click to alert.snooze(), the same call that AlarmActionReceiver makes for the snooze
 * broadcast.
 */
package com.galreno.wakeuphoney;

import android.view.View;

/**
 * Snooze button.
 */
class SnoozeClickListener implements View.OnClickListener {
	final AlarmAlertFullScreen alert;

	SnoozeClickListener(AlarmAlertFullScreen alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		alert.snooze();
	}
}
