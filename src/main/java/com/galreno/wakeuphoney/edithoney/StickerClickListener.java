/*
 * Opens the Quest screen from the sticker image with request code 1, the same code as the plus
 * icon, so both share one result path.
 */
package com.galreno.wakeuphoney.edithoney;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.showhoney.Quest;

class StickerClickListener implements View.OnClickListener {
	
	final EditHoney activity;
	
	StickerClickListener(EditHoney activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent quest = new Intent(activity, Quest.class);
		activity.startActivityForResult(quest, 1);
	}

}
