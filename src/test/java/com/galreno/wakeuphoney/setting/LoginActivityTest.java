/*
 * Robolectric tests of the Facebook login screen, opened with the same intent the list screen's
 * drawer sends. Logging in shows the user's name and picture and caches them in the "AlarmClock"
 * preferences; only the first login also opens the registration form. A restart with no active
 * session still shows the cached user. Logout clears the cache and the Parse user only after the
 * confirm dialog's positive button. A linked user whose session was revoked while away is logged
 * out on the next start.
 */
package com.galreno.wakeuphoney.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.galreno.wakeuphoney.R;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

	/**
	 * The application context, used to read the same preferences file the screen writes.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before each test, so a session left by an earlier test cannot carry over and every test
	 * starts as a new process would.
	 */
	@Before
	public void newProcess() {
		Session.setActiveSession(null);
	}

	/**
	 * JUnit makes a new instance for each test, so this intent is built once per test and shared
	 * by every start in it; a restart then opens with exactly the intent the drawer sent.
	 */
	private Intent fromDrawer;

	/** Starts the login screen as the drawer's Facebook entry does. */
	private ActivityController<LoginActivity> start() {
		if (fromDrawer == null) {
			fromDrawer = SettingActivityTest.drawerEntry(R.id.layout_facebook);
		}
		// setup() drives the activity through create, start and resume, so its views are populated
		// when this returns.
		return Robolectric.buildActivity(LoginActivity.class, fromDrawer).setup();
	}

	/** Runs what is due now, then what comes due within the given time. */
	private static void idle(long millis) {
		// Draining the tasks already due first means idleFor only moves the clock for delayed
		// work; idle(0) therefore runs queued work without advancing time.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String name(LoginActivity activity) {
		return ((TextView) activity.findViewById(R.id.fb_user_name)).getText().toString();
	}

	/**
	 * Reads one pixel, the centre of the shown bitmap, as a cheap fingerprint to tell pictures
	 * apart; the cast fails unless the view holds a BitmapDrawable.
	 */
	private static int pictureCentre(LoginActivity activity) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.fb_user_pic_0))
				.getDrawable()).getBitmap();
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}

	/** Logs in from a fresh screen and waits for the picture to be cached. */
	private ActivityController<LoginActivity> logIn() {
		ActivityController<LoginActivity> login = start();
		login.get().findViewById(R.id.fb_login_button).performClick();
		idle(2000);
		return login;
	}

	@Test
	public void loginShowsAndCachesTheUserAFirstOneGetsTheRegistrationFormAndLogoutClearsAfterConfirming() {
		// On a fresh cache the first login counts as a sign-up, so the activity it starts next is
		// the registration form.
		LoginActivity activity = logIn().get();
		assertEquals(RegistrationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		assertEquals("Local User", name(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_logout_button).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.fb_login_button).getVisibility());
		SharedPreferences cache = app.getSharedPreferences("AlarmClock", 0);
		assertEquals("Local User", cache.getString("facebookName", ""));
		// The id the activity holds must match the cached one, so a restart can rebuild the user
		// without a session.
		assertEquals(activity.facebookId, cache.getString("facebookId", ""));
		assertFalse(cache.getString("userProfilePicture", "").isEmpty());
		int picture = pictureCentre(activity);

		// Restart: a new process has no session; the cached picture shows until a new one is cached.
		Session.setActiveSession(null);
		LoginActivity restarted = start().get();
		assertEquals("Local User", name(restarted));
		assertEquals(picture, pictureCentre(restarted));
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.fb_logout_button).getVisibility());
		// Lets work queued by the restart finish before logout, so nothing pending runs after the
		// cleared state is checked.
		idle(2000);

		restarted.findViewById(R.id.fb_logout_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		// The dialog alone changes nothing: the cache still holds the user until the positive
		// button is pressed.
		assertEquals("Local User", cache.getString("facebookName", ""));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only queued work is run here; the clock is not advanced.
		idle(0);
		assertEquals("", name(restarted));
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.fb_login_button).getVisibility());
		assertFalse(cache.contains("facebookName"));
		assertFalse(cache.contains("userProfilePicture"));
		assertNull(ParseUser.getCurrentUser());
		// With the cached picture gone the shown bitmap changes, so its centre pixel differs from
		// the logged-in one.
		assertTrue(picture != pictureCentre(restarted));

		// Logging in again is no sign-up: no form.
		restarted.findViewById(R.id.fb_login_button).performClick();
		idle(2000);
		assertEquals("Local User", name(restarted));
		// getNextStartedActivity removes what it returns, and the registration intent was already
		// taken above, so null means this login started nothing new.
		assertNull(shadowOf(restarted).getNextStartedActivity());
	}

	@Test
	public void aLinkedUserWhoseFacebookSessionIsGoneIsLoggedOut() {
		// Running the lifecycle through to destroy leaves the app as a user leaving it would, with
		// the cached user still stored.
		logIn().pause().stop().destroy();
		// The token is revoked while the app is away.
		Session.getActiveSession().closeAndClearTokenInformation();
		Session.setActiveSession(null);

		SharedPreferences cache = app.getSharedPreferences("AlarmClock", 0);
		// Precondition: the cache still holds the user, so the empty state below can only come
		// from the restart clearing it.
		assertTrue(cache.contains("facebookName"));
		LoginActivity restarted = start().get();
		assertEquals("", name(restarted));
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.fb_login_button).getVisibility());
		assertNull(ParseUser.getCurrentUser());
		assertFalse(cache.contains("facebookName"));
	}
}
