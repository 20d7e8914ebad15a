/*
 * Closes the edit screen without calling saveAlarm, so unsaved edits are dropped.
 */
package com.galreno.wakeuphoney.edithoney;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	
	final EditHoney activity;
	
	BackClickListener(EditHoney activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
