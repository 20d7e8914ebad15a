package com.galreno.wakeuphoney.setting;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Passes clicks on the action view to the menu, so edit_done reaches onOptionsItemSelected. The
 * privacy and terms pages both use it.
 */
class PrivacyDoneClickListener implements View.OnClickListener {
	final Activity activity;
	private final Menu menu;
	private final MenuItem item;
	PrivacyDoneClickListener(Activity activity, Menu menu, MenuItem item) {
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
