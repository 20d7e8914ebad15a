/*
 * Refreshes the clock header every second: it formats the current time as date, weekday, time and
 * AM/PM, writes these into ListHoney's views and reposts itself on the activity's handler.
 */
package com.galreno.wakeuphoney.listhoney;

import android.widget.ImageView;

import com.galreno.wakeuphoney.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockTicker  implements Runnable{
	final ListHoney activity;
	ClockTicker(ListHoney activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		
		// Seconds elapsed since start; the result is not used
		Long currentTime =Long.valueOf(System.currentTimeMillis()-activity.startTime.longValue()); 
		Long realMinute = currentTime.longValue()/1000L % 60L;
		String currentTimeArray[] = new SimpleDateFormat("MM/dd,EEE,hh:mm,a").format(new Date(System.currentTimeMillis())).split(",");
		activity.iconView = ((ImageView) activity.findViewById(R.id.list_honey_icon));
		activity.timeView.setText(currentTimeArray[2]);
		activity.ampmView.setText(currentTimeArray[3]);
		activity.dayView.setText(currentTimeArray[1]);
		activity.monthView.setText(currentTimeArray[0]);	
		// The loop keeps running until ListHoney removes this task, which onPause does.
		activity.handler.postDelayed(this, 1000L);
	} 
}
