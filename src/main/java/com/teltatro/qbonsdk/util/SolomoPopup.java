package com.teltatro.qbonsdk.util;

import android.content.Context;

/**
 * The client of the milestone popup: while the popup shows, its requests report the popup as
 * their source; once it is closed they report as the SDK's screens do.
 */
public class SolomoPopup extends SolomoSelf {

	public SolomoPopup(Context context, boolean isTest, String applicationKey) {
		super(context, isTest, applicationKey);
		setBPopup(true);
	}

	public void setBPopup(boolean bPopup) {
		SOLOMO_TYPE = bPopup ? "milestone_popup" : "offerwall_sdk";
	}
}
