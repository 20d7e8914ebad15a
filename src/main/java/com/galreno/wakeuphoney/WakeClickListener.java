/*
 * Calls dismiss(false), as the dismiss broadcast does; AlarmActionReceiver passes true only when
 * the alarm itself was killed.
 */
package com.galreno.wakeuphoney;

import android.view.View;

/**
 * Wake up button: closes the alert.
 */
class WakeClickListener implements View.OnClickListener {
	final AlarmAlertFullScreen alert;

	WakeClickListener(AlarmAlertFullScreen alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		alert.dismiss(false);
	}
}
