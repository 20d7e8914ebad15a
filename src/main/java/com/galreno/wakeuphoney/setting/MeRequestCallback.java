/*
 * Handles the reply to LoginActivity's me-request. On success it stores the user's id and name on
 * the activity and refreshes its UI. On an authentication error it logs the user out, and any
 * other error is only logged. Nothing is saved to Parse.
 */
package com.galreno.wakeuphoney.setting;

import com.galreno.wakeuphoney.widget.DebugLog;
import com.facebook.FacebookRequestError.Category;
import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class MeRequestCallback implements GraphUserCallback {
	final LoginActivity activity;
	
	MeRequestCallback(LoginActivity activity) {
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
			activity.updateUi();
		} else if (response.getError() != null) {
			// Both categories mean the current session cannot be used as it is, so the user is
			// logged out.
			if ((response.getError().getCategory() == Category.AUTHENTICATION_RETRY)
					|| (response.getError().getCategory() == Category.AUTHENTICATION_REOPEN_SESSION)) {
				DebugLog
				.log("honeyAlerm",
						"The facebook session was invalidated.");
				activity.logout();
			} else {
				DebugLog.log("honeyAlerm", "Some other error: "
						+ response.getError().getErrorMessage());
			}
		}
	}
}
