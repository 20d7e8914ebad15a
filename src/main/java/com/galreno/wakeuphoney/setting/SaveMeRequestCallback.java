/*
 * Handles the reply to LoginActivity.fetchAndSaveUser. On success it copies the Facebook id, name
 * and email onto the current Parse user, tags the Parse installation with the device's ANDROID_ID,
 * and refreshes the activity UI. Both saves use saveEventually, so they are queued and not waited
 * for. Authentication errors log the user out, and any other error is only logged.
 */
package com.galreno.wakeuphoney.setting;

import android.provider.Settings;

import com.galreno.wakeuphoney.widget.DebugLog;
import com.facebook.FacebookRequestError.Category;
import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

class SaveMeRequestCallback implements GraphUserCallback {
	final LoginActivity activity;
	SaveMeRequestCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	// When the request completes
	@Override
	public void onCompleted(GraphUser user, Response response) {
		// If the response is successful
		if (user != null) {
			activity.facebookId = user.getId();
			activity.facebookName = user.getName();
			// Expects a logged-in Parse user; fetchAndSaveUser is called only after
			// FacebookLoginCallback receives a non-null user.
			ParseUser parseUser = ParseUser.getCurrentUser();
			parseUser.put("fbId", activity.facebookId);
			parseUser.put("fbName", activity.facebookName);
			parseUser.put("email", (String)user.getProperty("email"));
			parseUser.saveEventually();
			String deviceId = Settings.Secure.getString(
					activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			ParseInstallation installation = ParseInstallation
					.getCurrentInstallation();
			installation.put("UniqueId", deviceId);
			installation.saveEventually();
			// The UI is refreshed right away, without waiting for either queued save to finish.
			activity.updateUi();
		} else if (response.getError() != null) {
			// Both categories mean the session cannot be used as it is, so the user is logged out.
			if ((response.getError().getCategory() == Category.AUTHENTICATION_RETRY)
					|| (response.getError().getCategory() == Category.AUTHENTICATION_REOPEN_SESSION)) {
				DebugLog.log(
						"honeyAlerm", "The facebook session was invalidated.");
				activity.logout();
			} else {
				DebugLog
				.log("honeyAlerm", "Some other error: "
						+ response.getError().getErrorMessage());
			}
		}
	}
}
