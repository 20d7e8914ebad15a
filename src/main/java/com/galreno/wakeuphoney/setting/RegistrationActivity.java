/*
 * Registration form for new Facebook users. It has a birthday field filled through a date picker,
 * a gender spinner with two fixed choices, and links to the privacy and terms pages. The done
 * action and the up arrow both close the screen.
 */
package com.galreno.wakeuphoney.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;

public class RegistrationActivity extends ActionBarActivity {

	EditText birthdayField;
	private Spinner genderSpinner;
	private ArrayAdapter<String> genderAdapter;
	private TextView privacyLink;
	private TextView termsLink;

	private void bindViews() {
		birthdayField = (EditText) findViewById(R.id.editText_birthday);
		// TYPE_NULL keeps the soft keyboard from opening, so the field's text can come only from
		// code.
		birthdayField.setInputType(InputType.TYPE_NULL);
		privacyLink = (TextView) findViewById(R.id.agree1);
		termsLink = (TextView) findViewById(R.id.agree3);
		// The order is fixed, so spinner position 0 is Man and position 1 is Woman.
		genderAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner,
				new String[] { "Man", "Woman" });
		genderSpinner = (Spinner) findViewById(R.id.spinner);
		genderAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);
	}

	/**
	 * Uses the fields that bindViews sets, so it runs after it. The focus listener reacts only on
	 * gaining focus, so a tap on a field that already has focus reaches only the click listener.
	 */
	private void setListeners() {
		birthdayField.setOnFocusChangeListener(new DateFocusListener(this));
		birthdayField.setOnClickListener(new BirthdayClickListener(this));
		privacyLink.setOnClickListener(new PrivacyLinkClickListener(this));
		termsLink.setOnClickListener(new TermsLinkClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.layout_registration);
		bindViews();
		setListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.done, menu);
		MenuItem item = menu.findItem(R.id.edit_done);
		// As on the policy pages, the action view's click goes through the menu to reach edit_done.
		item.getActionView().setOnClickListener(new PrivacyDoneClickListener(this, menu, item));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// Both cases finish the screen, and whatever was entered is dropped along with it.
		case R.id.edit_done:
			finish();
			result = true;
			break;
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			// Don't consume the event if we don't recognize it.
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}
}
