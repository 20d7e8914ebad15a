/*
 * Closes the owner's drawer and starts SettingActivity when the settings drawer entry is clicked.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.setting.SettingActivity;

class SettingClickListener implements View.OnClickListener{
	final NavigationTamplate owner;

	SettingClickListener(NavigationTamplate tamplate){
		this.owner = tamplate;
	}

	@Override
	public void onClick(View v){
		// Closing before starting the activity leaves the drawer shut when the user returns here.
		owner.drawerLayout.closeDrawers();
		Intent setting = new Intent();
		setting.setClass(owner, SettingActivity.class);
		owner.startActivity(setting);
	}
}
