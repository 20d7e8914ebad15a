/*
 * Checks, under Robolectric, the navigation drawer that ListHoney and SettingActivity share
 * through NavigationTamplate. The toolbar home item opens the drawer, the current screen's entry
 * is marked and disabled, and the other entries start their activities. Each test first calls
 * AppSetup.upgradeDone and then runs a full activity lifecycle with setup(). Every click that
 * starts a screen is checked by popping the next started intent from the activity's shadow, in the
 * order the clicks happened.
 */
package com.galreno.wakeuphoney.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.TextView;

import com.galreno.wakeuphoney.AppSetup;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.listhoney.ListHoney;
import com.galreno.wakeuphoney.setting.LoginActivity;
import com.galreno.wakeuphoney.setting.SettingActivity;
import com.teltatro.qbonsdk.QbonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NavigationTamplateTest {

	@Before
	public void upgradeDone() {
		AppSetup.upgradeDone();
	}

	/**
	 * Pops the next intent the screen started and returns its target class name; each call uses up
	 * one intent, so it must follow exactly one click that starts an activity, or the null intent
	 * fails the test.
	 */
	private static String started(NavigationTamplate screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theHomeButtonOpensTheDrawerWhoseEntriesOpenTheirScreens() {
		ListHoney screen = Robolectric.buildActivity(ListHoney.class).setup().get();
		assertTrue(((TextView) screen.findViewById(R.id.text_brand)).getText().toString().endsWith(" 1.5.8"));

		screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// The drawer slides in over frames drawn while time passes.
		View decor = screen.getWindow().getDecorView();
		// Forty steps of 20 ms move the main looper's clock 800 ms in all, with a draw after each,
		// which gives the slide-in time to finish before the open state is checked.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 40; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			decor.draw(canvas);
		}
		assertTrue(screen.drawerLayout.isDrawerOpen(GravityCompat.START));
		// The home button now tells that it closes the menu.
		ArrayList<View> home = new ArrayList<View>();
		decor.findViewsWithText(home, screen.getString(R.string.drawer_close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// Exactly one match shows the toggle switched its content description once the drawer
		// opened.
		assertEquals(1, home.size());

		// The list is the current entry: marked and not clickable.
		assertFalse(screen.alarmLayout.isClickable());
		assertEquals(screen.getResources().getColor(R.color.blue_light), screen.alarmText.getCurrentTextColor());
		screen.couponsLayout.performClick();
		Intent coupons = shadowOf(screen).getNextStartedActivity();
		assertEquals(QbonActivity.class.getName(), coupons.getComponent().getClassName());
		// mode 2: the wallet
		assertEquals(2, coupons.getIntExtra("", 0));
		screen.settingLayout.performClick();
		assertEquals(SettingActivity.class.getName(), started(screen));
		screen.facebookLayout.performClick();
		assertEquals(LoginActivity.class.getName(), started(screen));

		// From another screen the alarm entry leads back to the list.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// On the settings screen the alarm entry is not the current one, so its click goes through
		// and starts ListHoney.
		settings.alarmLayout.performClick();
		assertEquals(ListHoney.class.getName(), started(settings));
	}
}
