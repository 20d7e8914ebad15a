/*
 * Backs the settings list with activity.settingItems and uses the row position as the item id, the
 * same position that SettingItemClickListener switches on.
 */
package com.galreno.wakeuphoney.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The settings rows: one label per entry of settingItems, in the screen's font.
 */
class SettingAdapter extends BaseAdapter {
	final SettingActivity activity;

	SettingAdapter(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.settingItems.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.settingItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView label = (TextView) convertView;
		// Only a newly inflated row gets the typeface; a recycled row keeps the typeface from when
		// it was inflated, so only its text is reset.
		if (label == null) {
			label = (TextView) activity.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_1, parent, false);
			label.setTypeface(activity.font);
		}
		label.setText(activity.settingItems[position]);
		return label;
	}
}
