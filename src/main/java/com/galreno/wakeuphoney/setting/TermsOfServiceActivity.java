/*
 * Shows the static terms of service layout with an up arrow and a done action, and either one
 * closes the screen.
 */
package com.galreno.wakeuphoney.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.galreno.wakeuphoney.R;

public class TermsOfServiceActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.layout_terms_of_service);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.done, menu);
		MenuItem item = menu.findItem(R.id.edit_done);
		// Without this listener, a click on the done item's action view would not reach
		// onOptionsItemSelected and would not close the screen.
		item.getActionView().setOnClickListener(new PrivacyDoneClickListener(this, menu, item));
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// Done and the up arrow both just finish the screen and return no result.
		case R.id.edit_done:
			finish();
			result = true;
			break;
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			// Don't consume the event if we don't recognize it.
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}

}
