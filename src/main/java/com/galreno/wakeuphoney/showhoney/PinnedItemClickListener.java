package com.galreno.wakeuphoney.showhoney;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemClickListener extends za.co.immedia.pinnedheaderlistview.a_2 {
	final ShowOneHoney activity;
	PinnedItemClickListener(ShowOneHoney activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void a(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 never changes the selection.
		if(position != 0)
			activity.adapter.selectItem(position);
	}
	
	@Override
	public void a(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
		// scrollOffset holds the list's total item count set in ScrollStateListener, so this
		// selects half of it.
		activity.adapter.selectItem(activity.scrollOffset / 2);
	}

}
