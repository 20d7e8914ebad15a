/*
 * Makes the strip's pager show the tab index fixed at construction when that tab view is clicked.
 */
package com.galreno.wakeuphoney.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener{
	private final int tabIndex;
	final PagerSlidingTabStrip strip;

	TabClickListener(PagerSlidingTabStrip strip, int tabIndex){
		this.strip = strip;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v){
		// The index is used as the pager item directly, with no mapping applied.
		strip.pager.setCurrentItem(tabIndex);
	}
}
