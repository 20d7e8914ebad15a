/*
 * Forwards drawer events from the DrawerLayout to the owning NavigationTamplate. It refreshes the
 * action bar menu on open or close and slides the content layout by the fraction of the drawer
 * width shown. It reads the owner's aboutLayout and contentLayout. On old platforms it also
 * updates the owner's drawerOffset.
 */
package com.galreno.wakeuphoney.widget;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.TranslateAnimation;

class NavigationDrawerToggle extends ActionBarDrawerToggle{
	final NavigationTamplate owner;

	NavigationDrawerToggle(NavigationTamplate tamplate, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes){
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.owner = tamplate;
	}

	@Override
	public void onDrawerClosed(View drawerView){
		super.onDrawerClosed(drawerView);
		// Recreates the options menu so items can reflect the new drawer state.
		owner.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawerView){
		super.onDrawerOpened(drawerView);
		owner.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset){
		super.onDrawerSlide(drawerView, slideOffset);
		// Example: an offset of 0.5 with a 600px aboutLayout moves the content 300px.
		float slideX = slideOffset * owner.aboutLayout.getWidth();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			owner.contentLayout.setTranslationX(slideX);
		}else{
			// Before Honeycomb there is no setTranslationX, so a zero-length animation is used. It
			// starts at the previous offset and fills after, which keeps the content at slideX.
			// Storing slideX lets the next call start from where this one ended.
			TranslateAnimation anim = new TranslateAnimation(owner.drawerOffset, slideX, 0, 0);
			anim.setDuration(0);
			anim.setFillAfter(true);
			owner.contentLayout.startAnimation(anim);
			owner.drawerOffset = slideX;
		}
	}
}
