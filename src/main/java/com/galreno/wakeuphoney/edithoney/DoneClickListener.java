/*
 * Saves the alarm on the done tap, reports the event, then leaves the screen according to the
 * launch type.
 */
package com.galreno.wakeuphoney.edithoney;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.data.EventTracker;
import com.galreno.wakeuphoney.listhoney.ListHoney;
import com.galreno.wakeuphoney.widget.DebugLog;

class DoneClickListener implements View.OnClickListener{
	
	final EditHoney activity;

	DoneClickListener(EditHoney activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		// A null name gets a fixed default before saveAlarm copies it into the alarm category.
		if(activity.soundName == null) {
			activity.soundName = "林雅婷";
		}

		Alarm alarm = activity.saveAlarm();
		DebugLog.d("honeydev", "hour " + alarm.hour + " minutes "
				+ alarm.minute + " the id is " + alarm.alarmId + "name "
				+ activity.soundName);
		new EventTracker(activity).sendEvent(
				2,
				"鬧鐘頁面點選完成",
				activity.soundName + activity.pickIndex, 0);

		// Types 0 and 2 just close; type 1 opens ListHoney before closing; any other type stays
		// open.
		if (activity.type == 0 || activity.type == 2) {
			activity.finish();
		} else if (activity.type == 1) {
			Intent i = new Intent(activity, ListHoney.class);
			activity.startActivity(i);
			activity.finish();
		}
	}

}
