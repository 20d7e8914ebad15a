/*
 * Acts by row position: 1 shows the snooze picker, 2 and 3 open the privacy and terms pages, 4
 * starts an email to the contact address and 5 opens the app's store page; any other position does
 * nothing.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galreno.wakeuphoney.R;

/**
 * Handles a tap on a settings row, by its place in settingItems. The game row has no page to open.
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 1:
			// Minutes, starting from the saved value; 0 makes snooze dismiss the alarm.
			activity.timePicker.setMinValue(0);
			activity.timePicker.setMaxValue(60);
			activity.timePicker.setValue(activity.getSharedPreferences("honey",
					Context.MODE_PRIVATE).getInt("snooze", 9));
			activity.timePickerLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
			break;
		case 3:
			activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
			break;
		case 4:
			Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
					+ activity.getString(R.string.contact_us_address)));
			mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
			// With a mailto: URI only email apps match ACTION_SENDTO, and the chooser lets the
			// user pick one of them.
			activity.startActivity(Intent.createChooser(mail, activity.getString(R.string.contact_us)));
			break;
		case 5:
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
			break;
		}
	}
}
