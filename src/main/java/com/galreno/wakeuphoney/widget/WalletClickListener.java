/*
 * Opens the Qbon wallet from the drawer's coupons entry and records a tracking event for the
 * click.
 */
package com.galreno.wakeuphoney.widget;

import android.view.View;

import com.galreno.wakeuphoney.data.EventTracker;
import com.teltatro.qbonsdk.Qbon;

class WalletClickListener implements View.OnClickListener{
	final NavigationTamplate owner;

	WalletClickListener(NavigationTamplate tamplate){
		this.owner = tamplate;
	}

	@Override
	public void onClick(View v){
		// Each click builds a new Qbon, with the owner as context and the flag true, and replaces
		// any earlier one held in owner.wallet.
		owner.wallet = new Qbon(owner, true, "YOUR_QBON_APP_KEY");
		owner.wallet.openWallet();
		EventTracker tracker = new EventTracker(owner);
		// Sends event id 3 with this label, an empty second string and the value 0.
		tracker.sendEvent(3, "點擊我的口袋", "", 0);
	}
}
