/*
 * Turns taps on the pinned-header list into selections in the activity's adapter, using 1-based
 * item positions.
 */
package com.galreno.wakeuphoney.showhoney;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemClickListener extends za.co.immedia.pinnedheaderlistview.PinnedHeaderListView.OnItemClickListener {
	final ShowOneHoney activity;
	PinnedItemClickListener(ShowOneHoney activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onSectionClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap on section position 0 selects nothing; any other section selects its own position.
		if(position != 0)
			activity.adapter.selectItem(position);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
		// The tapped row's video; its 1-based position is the section + 1.
		activity.adapter.selectItem(groupPosition + 1);
	}

}
