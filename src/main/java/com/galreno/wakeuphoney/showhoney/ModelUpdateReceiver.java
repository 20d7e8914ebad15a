/*
 * Keeps the Quest it was made for and calls its updateView on every broadcast it receives, without
 * looking at the intent.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "ShowHoney2.updateView", sent by HoneyDatabase when a model is added, and refreshes
 * Quest's lists.
 */
class ModelUpdateReceiver extends BroadcastReceiver {
	final Quest quest;

	ModelUpdateReceiver(Quest quest) {
		this.quest = quest;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		quest.updateView();
	}
}
