/*
 * Lets the user pick one model video from four tabbed lists and returns it to the calling screen.
 * onCreate builds the pager, registers a broadcast receiver for the "ShowHoney2.updateView"
 * action, and starts an asynchronous list fetch. updateView refreshes whichever list fragments
 * exist at the time it is called. pick turns a preview result into the caller's extras and
 * finishes the activity. The receiver registered in onCreate is unregistered in onDestroy, so the
 * two calls must stay paired.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.parse.ModelLoader;

import java.util.List;

/**
 * Model picker for the alarm editor: tabs of girls, boys, favourites and categories. Returns the
 * picked video as String "name" (the model's name) and "pickNumber" ("<girlIndex>_<videoIndex>").
 */
public class Quest extends FragmentActivity {

	private ModelUpdateReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_quest);
		ViewPager pager = (ViewPager) findViewById(R.id.quest_pager);
		// There are four pages, so a limit of three keeps every page that has been created in
		// place, rather than letting distant ones be torn down.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(new QuestPagerAdapter(this));
		// HoneyDatabase announces each model it adds; the fetch below adds the new ones.
		updateReceiver = new ModelUpdateReceiver(this);
		registerReceiver(updateReceiver, new IntentFilter("ShowHoney2.updateView"));
		new ModelLoader().fetchListAsync(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that was never registered throws, so this call relies on
		// onCreate having registered it.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	void updateView() {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// None yet while the pager has not laid out its pages; they read the database when made.
		if (fragments == null)
			return;
		// Only the name lists and the follower page are refreshed; any other fragment, such as the
		// category page, is skipped.
		for (Fragment fragment : fragments) {
			if (fragment instanceof FragmentShowHoney3)
				((FragmentShowHoney3) fragment).showNames();
			else if (fragment instanceof FragmentFollower)
				((FragmentFollower) fragment).showModels();
		}
	}

	/** Turns the preview's result (int "girlIndex", int "videoIndex") into the editor's and closes. */
	void pick(Intent preview) {
		int girlIndex = preview.getExtras().getInt("girlIndex");
		HoneyDatabase database = new HoneyDatabase(this);
		Intent data = new Intent();
		data.putExtra("name", database.getName(girlIndex));
		// For girlIndex 4 and videoIndex 2 this gives "4_2". getInt returns 0 for a missing key,
		// so a missing videoIndex gives "4_0".
		data.putExtra("pickNumber", girlIndex + "_" + preview.getExtras().getInt("videoIndex"));
		// The database is closed only after getName has returned, and before the result is handed
		// back.
		database.close();
		setResult(RESULT_OK, data);
		finish();
	}
}
