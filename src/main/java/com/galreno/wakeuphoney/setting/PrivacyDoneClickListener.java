package com.galreno.wakeuphoney.setting;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Passes clicks on the action view to the menu, so edit_done reaches onOptionsItemSelected.
 */
class PrivacyDoneClickListener implements View.OnClickListener {
	final PrivacyPolicyActivity activity;
	private final Menu menu;
	private final MenuItem item;
	PrivacyDoneClickListener(PrivacyPolicyActivity activity, Menu menu, MenuItem item) {
		super();
		this.activity = activity;
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		menu.performIdentifierAction(item.getItemId(), 0);
	}
}
