/*
 * Opens the Quest screen from the plus icon with request code 1; EditHoney.onActivityResult
 * applies the picture and video picked there.
 */
package com.galreno.wakeuphoney.edithoney;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.showhoney.Quest;

class OpenQuestClickListener implements View.OnClickListener {
	final EditHoney activity;
	OpenQuestClickListener(EditHoney activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent quest = new Intent(activity, Quest.class);
		activity.startActivityForResult(quest, 1);
	}
}
