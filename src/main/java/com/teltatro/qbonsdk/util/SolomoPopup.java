/*
 * A SolomoSelf whose SOLOMO_TYPE tag tells the server which screen requests come from.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;

/**
 * The client of the milestone popup and the wallet it opens: requests report as coming from the
 * popup while it is up.
 */
public class SolomoPopup extends SolomoSelf {

	public SolomoPopup(Context context, boolean isDebuggable, String applicationKey) {
		super(context, isDebuggable, applicationKey);
		// Runs after the SolomoSelf constructor, so the popup tag holds from this point on.
		setBPopup(true);
	}

	/**
	 * False once the popup is closed; later requests report as the offer wall's.
	 */
	public void setBPopup(boolean bPopup) {
		SOLOMO_TYPE = bPopup ? "popup_sdk" : "offerwall_sdk";
	}
}
