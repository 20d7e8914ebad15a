// Stand-in for the Facebook SDK 3.x UiLifecycleHelper (a sign-in service this machine cannot
// reach): hands an activity result to the active stand-in Session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class UiLifecycleHelper {

	private final Activity activity;

	/** The callback is added by lifecycle calls this code does not make, so it is not kept. */
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
