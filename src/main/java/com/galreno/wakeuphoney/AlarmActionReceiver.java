/*
 * Maps each broadcast to a call on the one alert screen it was built with: the snooze action
 * snoozes, the dismiss action dismisses with false, and any other action dismisses with true only
 * when the intent's alarm has the alarmId of the alarm being shown.
 */
package com.galreno.wakeuphoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Snooze and dismiss actions for the alert on screen; "alarm_killed" for its alarm closes it.
 */
class AlarmActionReceiver extends BroadcastReceiver {
	final AlarmAlertFullScreen alert;

	AlarmActionReceiver(AlarmAlertFullScreen alert) {
		this.alert = alert;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.galreno.wakeuphoney.ALARM_SNOOZE".equals(action)) {
			alert.snooze();
		} else if ("com.galreno.wakeuphoney.ALARM_DISMISS".equals(action)) {
			alert.dismiss(false);
		} else {
			Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
			if (alarm != null && alarm.alarmId == alert.alarm.alarmId) {
				alert.dismiss(true);
			}
		}
	}
}
