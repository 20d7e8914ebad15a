/*
 * Opens PrivacyPolicyActivity by explicit class, leaving the registration screen underneath it on
 * the back stack.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Intent;
import android.view.View;

class PrivacyLinkClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	PrivacyLinkClickListener(RegistrationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, PrivacyPolicyActivity.class);
		activity.startActivity(intent);
	}
}
