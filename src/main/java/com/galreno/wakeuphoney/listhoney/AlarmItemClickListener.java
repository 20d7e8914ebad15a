/*
 * Opens the editor for a tapped alarm: it moves the activity's shared alarm cursor to the tapped
 * position, builds an Alarm from that row and starts EditHoney with type 2 and the alarm's id.
 */
package com.galreno.wakeuphoney.listhoney;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.edithoney.EditHoney;

class AlarmItemClickListener  implements android.widget.AdapterView.OnItemClickListener{
	final ListHoney activity;
	
	AlarmItemClickListener(ListHoney activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.alarmCursor.moveToPosition(position);
		Alarm alarm = new Alarm(activity.alarmCursor);
		
		Intent intent = new Intent(activity  , EditHoney.class);
		intent.putExtra("type",2);
		intent.putExtra("alarm_id" ,alarm.alarmId);
		
		activity.startActivity(intent);
		
	}

}
