/*
 * Switches the screen to PM when the PM icon is tapped, swapping icon images and text colours and
 * clearing isAm, so saveAlarm adds twelve hours to hours other than 12.
 */
package com.galreno.wakeuphoney.edithoney;

import android.view.View;

import com.galreno.wakeuphoney.R;

class PmClickListener implements View.OnClickListener {
	final EditHoney activity;

	PmClickListener(EditHoney activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A tap while already on PM changes nothing.
		if (activity.isAm) {
			activity.pmIcon.setImageResource(R.drawable.edit_honey_button_press);
			activity.amIcon.setImageResource(R.drawable.edit_honey_button);
			activity.isAm = false;
			activity.amText.setTextColor(activity.getResources().getColor(R.color.white));
			activity.pmText.setTextColor(activity.getResources().getColor(R.color.blue));
			activity.ampmText.setText("PM");
		}
	}
}
