/*
 * Closes the dialog it is attached to when its button is clicked, and does nothing else.
 */
package com.galreno.wakeuphoney.setting;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	CancelClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
	}
}
