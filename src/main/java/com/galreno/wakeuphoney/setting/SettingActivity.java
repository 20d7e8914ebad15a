/*
 * Settings screen inside the shared navigation layout. It inflates a list of six setting entries
 * into the navigation frame, along with a number picker and a done button. SettingAdapter,
 * SettingItemClickListener and SnoozeSaveListener are each given this activity.
 */
package com.galreno.wakeuphoney.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.widget.NavigationTamplate;

@SuppressLint("InflateParams")
public class SettingActivity extends NavigationTamplate {
	ListView settingList;
	RelativeLayout timePickerLayout;
	private TextView pickTimeDone;
	NumberPicker timePicker;
	Typeface font;
	int[] settingItems = { R.string.game, R.string.snooze,
			R.string.privacy_policy, R.string.terms_of_service,
			R.string.contact_us, R.string.rate_this_app };
	/**
	 * These are built during field initialisation, before onCreate, so their constructors get the
	 * activity before any of its views are bound.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(
			this);
	BaseAdapter listAdapter = new SettingAdapter(SettingActivity.this);
	private View.OnClickListener doneClickListener = new SnoozeSaveListener(this);

	private void setupViews() {
		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		FrameLayout main = (FrameLayout) findViewById(R.id.navigation_main_layout);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root loses its layout params, and addView gives it the
		// frame's default ones.
		main.addView(inflater.inflate(R.layout.layout_setting, null));
		main.setVisibility(View.VISIBLE);
		settingList = (ListView) findViewById(R.id.setting_listview);
		settingList.setAdapter(listAdapter);
		settingList.setOnItemClickListener(itemClickListener);
		pickTimeDone = (TextView) findViewById(R.id.pick_time_done);
		pickTimeDone.setOnClickListener(doneClickListener);
		timePickerLayout = (RelativeLayout) findViewById(R.id.layout_time_picker);
		timePicker = (NumberPicker) findViewById(R.id.time_picker);
		// Runs last, after the layout has been added; settingText, settingImage and settingLayout
		// belong to the superclass.
		highlightTab();
	}

	/**
	 * Marks the settings tab as current and makes it unclickable, so tapping it again does
	 * nothing.
	 */
	@Override
	protected void highlightTab() {
		settingText.setTextColor(getResources().getColor(R.color.blue_light));
		settingImage.setImageResource(R.drawable.nav_setting_click);
		settingLayout.setClickable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
}
