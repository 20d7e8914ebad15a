/*
 * Base activity that inflates a drawer layout and wires its drawer entries. onCreate sets the
 * content view, binds views and fonts through initViews, then attaches the click listeners. The
 * listeners and NavigationDrawerToggle reach back into this activity's package-private fields. The
 * toggle is also fed configuration, post-create and menu-selection events so it stays in step with
 * the drawer. Subclasses supply highlightTab.
 */
package com.galreno.wakeuphoney.widget;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.teltatro.qbonsdk.Qbon;

// Base activity with a navigation drawer.
public abstract class NavigationTamplate extends ActionBarActivity{
	/**
	 * The last menu inflated by onCreateOptionsMenu, or null before the first call.
	 */
	protected Menu menu;
	protected DrawerLayout drawerLayout;
	protected FrameLayout contentLayout;
	/**
	 * NavigationDrawerToggle reads its width to convert the slide fraction into pixels.
	 */
	RelativeLayout aboutLayout;
	protected ActionBarDrawerToggle drawerToggle;
	/**
	 * Used only on pre-Honeycomb devices as the start point of the next content-slide animation.
	 */
	float drawerOffset = 0;
	private String versionName;
	/**
	 * Assigned a new instance by WalletClickListener on each click.
	 */
	Qbon wallet;
	
	protected TextView userNameText;
	protected TextView alarmText;
	protected TextView couponsText;
	protected TextView settingText;
	protected TextView facebookText;
	protected ImageView alarmImage;
	protected ImageView couponsImage;
	protected ImageView settingImage;
	protected ImageView facebookImage;
	protected LinearLayout alarmLayout;
	protected LinearLayout couponsLayout;
	protected LinearLayout settingLayout;
	protected LinearLayout facebookLayout;
	/**
	 * These are created during field initialisation with this as owner. They touch no views until
	 * clicked.
	 */
	private View.OnClickListener alarmClickListener = new OpenListClickListener(this);
	private View.OnClickListener couponsClickListener = new WalletClickListener(this);
	private View.OnClickListener settingClickListener = new SettingClickListener(this);
	private View.OnClickListener facebookClickListener = new FacebookClickListener(this);
	

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The order matters: initViews needs the inflated layout, and setClickListeners needs the
		// layouts bound by initViews.
		setContentView(R.layout.navigation_tamplate);
		initViews();
		setClickListeners();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// Run after state restore so the drawer indicator matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.main_actionbar, menu);
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		// These two items are consumed here without any action, so the drawer toggle never sees
		// them.
		if (id == R.id.action_settings || id == R.id.take_pic_icon){
			return true;
		}
		// The toggle returns true for the home button and opens or closes the drawer itself.
		if (drawerToggle.onOptionsItemSelected(item)){
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void initViews(){
		try{
			// If the lookup fails, versionName stays null, and the brand text ends with "null".
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		TextView version = (TextView) findViewById(R.id.text_brand);
		version.setText(getResources().getString(R.string.brand_label) + " " + versionName);
		version.setTypeface(robotoLight);
		drawerLayout = (DrawerLayout) findViewById(R.id.navigation_drawer_layout);
		aboutLayout = (RelativeLayout) findViewById(R.id.navigation_about_layout);
		drawerLayout.setDrawerShadow(R.drawable.bg_dialog, GravityCompat.START);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		contentLayout = (FrameLayout) findViewById(R.id.navigation_main_layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// This activity is passed both as the owner, for fields and menu invalidation, and as the
		// Activity the base toggle needs.
		drawerToggle = new NavigationDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		// Without this registration no slide, open or close events reach the toggle.
		drawerLayout.setDrawerListener(drawerToggle);
		userNameText = (TextView) findViewById(R.id.text_user_name);
		userNameText.setTypeface(robotoRegular);
		alarmText = (TextView) findViewById(R.id.text_alarm);
		alarmText.setTypeface(robotoRegular);
		couponsText = (TextView) findViewById(R.id.text_coupons);
		couponsText.setTypeface(robotoRegular);
		settingText = (TextView) findViewById(R.id.text_setting);
		settingText.setTypeface(robotoRegular);
		facebookText = (TextView) findViewById(R.id.text_facebook);
		facebookText.setTypeface(robotoRegular);
		alarmImage = (ImageView) findViewById(R.id.image_alarm);
		couponsImage = (ImageView) findViewById(R.id.image_coupons);
		settingImage = (ImageView) findViewById(R.id.image_setting);
		facebookImage = (ImageView) findViewById(R.id.image_facebook);
		alarmLayout = (LinearLayout) findViewById(R.id.layout_alarm);
		couponsLayout = (LinearLayout) findViewById(R.id.layout_coupons);
		settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
		facebookLayout = (LinearLayout) findViewById(R.id.layout_facebook);
		// A transparent scrim leaves the content undimmed while the toggle slides it aside.
		drawerLayout.setScrimColor(Color.TRANSPARENT);
	}

	// Marks the screen's own drawer entry as the current one.
	protected abstract void highlightTab();

	/**
	 * Requires initViews to have run first, or the layout fields are still null.
	 */
	public void setClickListeners(){
		alarmLayout.setOnClickListener(alarmClickListener);
		couponsLayout.setOnClickListener(couponsClickListener);
		settingLayout.setOnClickListener(settingClickListener);
		facebookLayout.setOnClickListener(facebookClickListener);
	}
}
