/*
 * Closes the owner's drawer and opens the ListHoney screen when its drawer entry is clicked.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Intent;
import android.view.View;

import com.galreno.wakeuphoney.listhoney.ListHoney;

class OpenListClickListener implements View.OnClickListener{
	final NavigationTamplate owner;

	OpenListClickListener(NavigationTamplate tamplate){
		this.owner = tamplate;
	}

	@Override
	public void onClick(View v){
		// The drawer is closed first so it is shut when the user returns to this screen.
		owner.drawerLayout.closeDrawers();
		Intent openList = new Intent();
		openList.setClass(owner, ListHoney.class);
		owner.startActivity(openList);
	}
}
