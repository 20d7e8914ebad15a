/*
 * On the confirm button of the logout dialog, logs the user out through the activity first, then
 * dismisses the dialog.
 */
package com.galreno.wakeuphoney.setting;

import android.content.DialogInterface;

class ConfirmLogoutClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	
	ConfirmLogoutClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		activity.logout();
		d.dismiss();
	}
}
