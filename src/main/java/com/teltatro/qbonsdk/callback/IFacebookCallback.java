/*
 * Lets the activity that receives a login result pass its request code, result code and data on to
 * the Facebook side.
 */
package com.teltatro.qbonsdk.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands QbonActivity's onActivityResult to the Facebook helper.
 */
public interface IFacebookCallback {
	public void onFacebookCallback(Activity activity, int requestCode, int resultCode, Intent data);
}
