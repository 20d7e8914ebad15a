/*
 * Click handler for a NavigationTamplate drawer entry. It closes the owner's drawers and starts
 * LoginActivity with an explicit intent that uses the owner as context.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.setting.LoginActivity;

class FacebookClickListener implements View.OnClickListener{
	final NavigationTamplate owner;

	FacebookClickListener(NavigationTamplate tamplate){
		this.owner = tamplate;
	}

	@Override
	public void onClick(View v){
		// Like the other entries: close the drawer, then open the Facebook login screen.
		owner.drawerLayout.closeDrawers();
		Intent login = new Intent();
		login.setClass(owner, LoginActivity.class);
		owner.startActivity(login);
	}
}
