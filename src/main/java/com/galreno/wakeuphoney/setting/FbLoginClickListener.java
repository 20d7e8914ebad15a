/*
 * Sends a tracking event with category 3 and value 0, then starts the activity's Facebook login.
 */
package com.galreno.wakeuphoney.setting;

import android.view.View;

import com.galreno.wakeuphoney.data.EventTracker;

class FbLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	FbLoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new EventTracker(activity).sendEvent(3,
				"從關於頁面登入FB", "", 0); // Tracker
		activity.login();
	}
}
