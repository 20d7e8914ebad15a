/*
 * Toggles one repeat weekday per tap, keeping the day icon, its label colour and the shared
 * RepeatDays in step.
 */
package com.galreno.wakeuphoney.edithoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;

class DayClickListener implements View.OnClickListener {
	
	final EditHoney activity;
	
	DayClickListener(EditHoney activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is the index 0 to 6 that initListeners set, in the Monday-first order of
		// dayIcons and dayTexts, and the same index is passed to RepeatDays.
		if (!activity.repeatDays.isDaySet((Integer) v.getTag())) {
			activity.dayIcons.get((Integer) v.getTag()).setImageResource(
					R.drawable.edit_honey_button_press);
			activity.repeatDays.setDay((Integer) v.getTag(), true);
			activity.dayTexts.get((Integer) v.getTag()).setTextColor(
					activity.getResources().getColor(R.color.blue));
		} else {
			activity.dayIcons.get((Integer) v.getTag()).setImageResource(
					R.drawable.edit_honey_button);
			activity.repeatDays.setDay((Integer) v.getTag(), false);
			activity.dayTexts.get((Integer) v.getTag()).setTextColor(
					activity.getResources().getColor(R.color.white));
		}
	}

}
