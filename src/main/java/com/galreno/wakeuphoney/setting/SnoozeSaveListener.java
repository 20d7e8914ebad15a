/*
 * Writes the picker's value with commit to the "snooze" key in the "honey" preferences, the key
 * SettingItemClickListener reads to preset the picker, then hides the picker layout again.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Context;
import android.view.View;

/**
 * Saves the picked snooze minutes, which EditHoney gives every alarm it saves, and hides the
 * picker.
 */
class SnoozeSaveListener implements View.OnClickListener {
	final SettingActivity activity;

	SnoozeSaveListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getSharedPreferences("honey", Context.MODE_PRIVATE).edit()
				.putInt("snooze", activity.timePicker.getValue()).commit();
		activity.timePickerLayout.setVisibility(View.GONE);
	}
}
