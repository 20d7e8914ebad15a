/*
 * Opens a date picker preset to today's date each time the birthday field gains focus, and passes
 * a BirthdayDateSetListener built with this listener to receive the chosen date.
 */
package com.galreno.wakeuphoney.setting;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DateFocusListener implements View.OnFocusChangeListener {
	final RegistrationActivity activity;

	DateFocusListener(RegistrationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus does nothing, so only moving into the field opens the dialog.
		if (hasFocus) {
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month needs no
			// adjustment.
			DatePickerDialog dp = new DatePickerDialog(activity,
					new BirthdayDateSetListener(this), c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			dp.show();
		}
	}
}
