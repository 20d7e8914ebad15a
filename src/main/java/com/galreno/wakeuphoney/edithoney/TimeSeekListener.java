/*
 * Turns the dial's step count into the hh:mm text that saveAlarm later parses.
 */
package com.galreno.wakeuphoney.edithoney;

import android.widget.TextView;

import com.galreno.wakeuphoney.R;

class TimeSeekListener implements OnCircularProgressListener {
	
	final EditHoney activity;
	
	TimeSeekListener(EditHoney activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(CircularSeekBar bar, int progress) {
		// each step is five minutes, twelve steps per hour
		TextView timeText = (TextView) activity.findViewById(R.id.edit_honey_time);
		// The hour is step / 12 taken mod 12, with 0 shown as 12, and the minutes are (step % 12)
		// times 5. Step 27 gives 02:15 and step 5 gives 12:25.
		String hour = bar.getProgress() / 12 % 12 == 0 ? "12" : 
			bar.getProgress() / 12 % 12 >= 10 ? 
			Integer.toString(bar.getProgress() / 12 % 12) : "0" + Integer.toString(bar.getProgress() / 12 % 12);
		String minute = bar.getProgress() % 12 * 5 >= 10 ? 
			Integer.toString(bar.getProgress() % 12 * 5) : "0" + Integer.toString(bar.getProgress() % 12 * 5);
		
		timeText.setText(hour +":" + minute);
	}

}
