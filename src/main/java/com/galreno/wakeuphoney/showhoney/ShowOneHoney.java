/*
 * Shows one model's videos in a pinned-header list, titled with the model's name, which is read
 * once from HoneyDatabase. onCreate reads girlIndex, adds one unselectable header, and wires
 * ShowHoneyAdapter with scroll and item-click listeners built on this activity. The adapter holds
 * two media players. onPause stops both items, and onDestroy releases both players and clears the
 * fields so that nothing later touches a released player.
 */
package com.galreno.wakeuphoney.showhoney;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * One model's videos, a section each, played in turn as they scroll into view. Started with int
 * "girlIndex"; "use" answers 2 with int "girlIndex" and "videoIndex".
 */
public class ShowOneHoney extends Activity {
	int girlIndex;
	ShowHoneyAdapter adapter;
	int totalItemCount;
	int visibleItemCount;
	PinnedHeaderListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_show_one_honey);
		// A missing extra falls back to index 1, not 0.
		girlIndex = getIntent().getIntExtra("girlIndex", 1);
		HoneyDatabase database = new HoneyDatabase(this);
		String name = database.getName(girlIndex);
		database.close();
		setTitle(name);

		listView = (PinnedHeaderListView) findViewById(R.id.show_one_honey_list);
		// The one list header puts video k's row at list position 2k, as ScrollStateListener counts.
		View header = getLayoutInflater().inflate(R.layout.layout_show_one_honey_header, listView, false);
		((TextView) header.findViewById(R.id.show_one_honey_name)).setText(name);
		header.findViewById(R.id.show_one_honey_fan_page).setOnClickListener(new OpenLinkClickListener(this));
		// The false flag makes the header unselectable, so clicks on it are not treated as item
		// clicks.
		listView.addHeaderView(header, null, false);
		adapter = new ShowHoneyAdapter(this, girlIndex);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollStateListener(this));
		listView.setOnItemClickListener(new PinnedItemClickListener(this));
	}

	@Override
	protected void onPause() {
		// Both items are stopped every time the screen leaves the foreground, before the
		// superclass pause runs.
		adapter.stopItem(1);
		adapter.stopItem(2);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The row surfaces go after this and release only their own player; release both here.
		if (adapter.mediaPlayer1 != null)
			adapter.mediaPlayer1.release();
		if (adapter.mediaPlayer2 != null)
			adapter.mediaPlayer2.release();
		// Setting both fields to null after release lets the null checks above skip them if this
		// code runs again.
		adapter.mediaPlayer1 = null;
		adapter.mediaPlayer2 = null;
		super.onDestroy();
	}
}
