/*
 * Opens TermsOfServiceActivity by explicit class, leaving the registration screen underneath it on
 * the back stack.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Intent;
import android.view.View;

class TermsLinkClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	TermsLinkClickListener(RegistrationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, TermsOfServiceActivity.class);
		activity.startActivity(intent);
	}
}
