/*
 * Makes a new DateFocusListener for each tap and tells it that focus was gained, so the click path
 * reuses all of that listener's picker setup.
 */
package com.galreno.wakeuphoney.setting;

import android.view.View;

/**
 * A tap on the birthday field opens the same date picker as gaining focus does.
 */
class BirthdayClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	BirthdayClickListener(RegistrationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new DateFocusListener(activity).onFocusChange(view, true);
	}
}
