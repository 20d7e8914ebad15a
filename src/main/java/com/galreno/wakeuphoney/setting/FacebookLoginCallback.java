/*
 * Handles the result of the Parse Facebook login started by LoginActivity.login by branching on
 * whether a user came back and whether it is new. Both new and returning users trigger a
 * me-request that saves their profile, and only new users are also sent to RegistrationActivity.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Intent;

import com.galreno.wakeuphoney.widget.DebugLog;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

class FacebookLoginCallback extends LogInCallback {
	final LoginActivity activity;

	FacebookLoginCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void done(ParseUser user, ParseException err) {
		// Dismissed before branching, so the progress dialog closes on every outcome, a cancelled
		// login included.
		activity.progressDialog.dismiss();
		if (user == null) {
			DebugLog.log("honeyAlerm",
					"Uh oh. The user cancelled the Facebook login.");
		} else if (user.isNew()) {
			DebugLog
					.log("honeyAlerm",
							"User signed up and logged in through Facebook!");
			// New and returning users both get their profile saved to Parse; a new one also gets
			// the registration form.
			activity.fetchAndSaveUser();
			activity.startActivity(new Intent(activity, RegistrationActivity.class));

		} else {
			DebugLog.log("honeyAlerm",
					"User logged in through Facebook!");
			activity.fetchAndSaveUser();
		}
	}
}
