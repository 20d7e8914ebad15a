/*
 * Flips the shared vibrate flag between 1 and 0 on each tap and shows the pressed image while it
 * is on; saveAlarm turns 1 into true.
 */
package com.galreno.wakeuphoney.edithoney;

import android.view.View;

import com.galreno.wakeuphoney.R;

class VibrateClickListener implements View.OnClickListener {
	final EditHoney activity;
	VibrateClickListener(EditHoney activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.vibrate == 1) {
			activity.vibrateIcon.setImageResource(R.drawable.edit_honey_button);
			activity.vibrate = 0;
		} else {
			activity.vibrateIcon.setImageResource(R.drawable.edit_honey_button_press);
			activity.vibrate = 1;
		}
	}

}
