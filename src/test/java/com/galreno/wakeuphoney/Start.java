/*
 * Launches the app the way the home screen does, after starting the coupon and model servers and
 * handing the location manager a position. It then waits until the alarm list has rows and records
 * the result: every visible text is printed and the window is drawn into target/screen.png. The
 * window size comes from the configured 360 by 640 dp screen at extra-high density. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.galreno.wakeuphoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.CouponServer;
import server.ModelServer;

/**
 * The start (README "Start"; not a *Test, so the suite leaves it out): starts the stub servers
 * (coupon API, models), launches the launcher activity the way the launcher does, prints the texts
 * on screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// Each start() result is printed as returned, so the log shows what each server start
		// reported.
		System.out.println("coupon server " + CouponServer.start() + ", model server " + ModelServer.start());
		Application app = RuntimeEnvironment.getApplication();
		// The device stands in Taipei; the weather stand-in answers for the nearest place.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.04);
		here.setLongitude(121.53);
		here.setTime(System.currentTimeMillis());
		// The app's location listener gets this position as a location update.
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(here);

		// The package manager's launch intent names the activity the manifest marks as the
		// launcher entry.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("launching " + launch.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// First run: the upgrade step fetches a model from the model server and adds its alarm.
		ListView alarms = (ListView) screen.findViewById(R.id.list_honey_listview);
		// Runs at least 10 rounds and at most 150, leaving as soon as the list has a row after the
		// tenth: between about one and fifteen seconds. idleFor advances the looper clock, while
		// sleep gives work on other threads real time.
		for (int i = 0; i < 150 && (alarms.getCount() == 0 || i < 10); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}

		View decor = screen.getWindow().getDecorView();
		System.out.println("texts on screen:");
		printTexts(decor);
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		OutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/screen.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
	}

	private static void printTexts(View view) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their texts print as well; empty ones are
		// left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
