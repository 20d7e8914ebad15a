/*
 * A click only opens the confirmation dialog, and logout waits for its confirm button.
 */
package com.galreno.wakeuphoney.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LogoutClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLogoutDialog();
	}
}
