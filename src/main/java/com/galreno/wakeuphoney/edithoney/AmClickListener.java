/*
 * Switches the screen to AM when the AM icon is tapped, swapping icon images and text colours and
 * setting isAm, which saveAlarm uses to turn the shown hour into 24-hour form.
 */
package com.galreno.wakeuphoney.edithoney;

import android.view.View;

import com.galreno.wakeuphoney.R;

class AmClickListener implements View.OnClickListener {
	
	final EditHoney activity;
	
	AmClickListener(EditHoney activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap while already on AM changes nothing.
		if (!activity.isAm) {
			activity.amIcon.setImageResource(R.drawable.edit_honey_button_press);
			activity.pmIcon.setImageResource(R.drawable.edit_honey_button);
			activity.isAm = true;
			activity.amText.setTextColor(activity.getResources().getColor(R.color.blue));
			activity.pmText.setTextColor(activity.getResources().getColor(R.color.white));
			activity.ampmText.setText("AM");
		}
	}

}
