/*
 * Reaches the field through the focus listener's activity and formats with Locale.US so the digits
 * stay ASCII; for example, year 1990, month 0 and day 5 become 1990/01/05.
 */
package com.galreno.wakeuphoney.setting;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Writes the picked date into the birthday field.
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DateFocusListener listener;

	BirthdayDateSetListener(DateFocusListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear counts from 0.
		listener.activity.birthdayField.setText(String.format(Locale.US, "%1$04d/%2$02d/%3$02d",
				year, monthOfYear + 1, dayOfMonth));
	}
}
