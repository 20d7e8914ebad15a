/*
 * One Robolectric test walks the registration form. Focusing the birthday field opens a date
 * picker set to the current year, and the date chosen there is written into the field as
 * year/month/day. The test also checks that the gender spinner offers two entries and that the two
 * agreement links start the privacy policy and terms pages. Both the done action and the up button
 * finish the screen.
 */
package com.galreno.wakeuphoney.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

	/**
	 * Builds a fresh, resumed form on each call; the test needs a second one because the first is
	 * already finishing after done.
	 */
	private static RegistrationActivity start() {
		return Robolectric.buildActivity(RegistrationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)).setup().get();
	}

	@Test
	public void birthdayPickerFillsTheFieldGenderHasTwoEntriesLinksOpenThePagesDoneAndUpClose() {
		RegistrationActivity activity = start();

		EditText birthday = (EditText) activity.findViewById(R.id.editText_birthday);
		// Gaining focus, with no click, is what opens the picker.
		birthday.requestFocus();
		DatePickerDialog focusPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(focusPicker.isShowing());
		// Only the year is compared with today, so the check holds on any day of the year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), focusPicker.getDatePicker().getYear());
		focusPicker.updateDate(1990, Calendar.JUNE, 5);
		focusPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the main looper so the work started by the positive button has run before the
		// field is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Calendar months are zero-based, so JUNE is 5, yet the field shows 06; the day is
		// zero-padded the same way.
		assertEquals("1990/06/05", birthday.getText().toString());

		Spinner gender = (Spinner) activity.findViewById(R.id.spinner);
		SpinnerAdapter genders = gender.getAdapter();
		assertEquals(2, genders.getCount());
		assertEquals("Man", ((TextView) genders.getView(0, null, gender)).getText().toString());
		// getView gives the closed spinner's text and getDropDownView the open list's row, so both
		// forms of the adapter are covered.
		assertEquals("Woman", ((TextView) genders.getDropDownView(1, null, gender)).getText().toString());

		activity.findViewById(R.id.agree1).performClick();
		assertEquals(PrivacyPolicyActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.agree3).performClick();
		assertEquals(TermsOfServiceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		Menu menu = shadowOf(activity).getOptionsMenu();
		// The done item is an action view, so the tap goes to that view rather than through menu
		// selection.
		menu.findItem(R.id.edit_done).getActionView().performClick();
		assertTrue(activity.isFinishing());
		RegistrationActivity again = start();
		// android.R.id.home is the up button in the action bar.
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertTrue(again.isFinishing());
	}
}
