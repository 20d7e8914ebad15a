/*
 * Robolectric test of the settings screen and a shared helper that yields the intent a drawer
 * entry of the list screen starts. The settings list must show six rows in a fixed order. Row 1
 * opens a minute picker whose value is saved as the snooze length and then used by the next alarm
 * the editor saves. Rows 2 to 5 start the policy and terms pages, a mail chooser and the store
 * listing, while row 0 starts nothing.
 */
package com.galreno.wakeuphoney.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.AppSetup;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.edithoney.EditHoney;
import com.galreno.wakeuphoney.listhoney.ListHoney;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * The application context, used to read preferences and the alarm provider.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** The intent a drawer entry of the list screen starts (past the first run's upgrade step). */
	static Intent drawerEntry(int entry) {
		// Marking the upgrade done first keeps the list screen's first-run step out of the way
		// while the entry is clicked.
		AppSetup.upgradeDone();
		ListHoney list = Robolectric.buildActivity(ListHoney.class).setup().get();
		list.findViewById(entry).performClick();
		// Returns the intent without launching it; this helper is package-visible and static so
		// the login tests can reuse it.
		return shadowOf(list).getNextStartedActivity();
	}

	private static Intent tapRow(SettingActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.setting_listview);
		// getNextStartedActivity removes the intent it returns, so each tap reports only what that
		// tap started, or null.
		shadowOf(list).performItemClick(row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsShowSnoozeIsSavedPagesOpenAndCloseContactAndRateStartTheirApps() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
				drawerEntry(R.id.layout_setting)).setup().get();
		// Its own drawer entry is marked and not clickable.
		assertFalse(activity.findViewById(R.id.layout_setting).isClickable());
		ListView list = (ListView) activity.findViewById(R.id.setting_listview);
		ListAdapter rows = list.getAdapter();
		// The array index is the row position that tapRow uses below.
		int[] labels = { R.string.game, R.string.snooze, R.string.privacy_policy,
				R.string.terms_of_service, R.string.contact_us, R.string.rate_this_app };
		assertEquals(labels.length, rows.getCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(app.getString(labels[i]),
					((TextView) rows.getView(i, null, list)).getText().toString());
		}

		View panel = activity.findViewById(R.id.layout_time_picker);
		assertEquals(View.GONE, panel.getVisibility());
		tapRow(activity, 1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		NumberPicker minutes = (NumberPicker) activity.findViewById(R.id.time_picker);
		// The picker opens at 9, the same value used as the default when no snooze is saved.
		assertEquals(9, minutes.getValue());
		minutes.setValue(15);
		activity.findViewById(R.id.pick_time_done).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// Saved under "snooze" in the "honey" preferences; the default of 9 here would hide a
		// missing save, but the value 15 cannot.
		assertEquals(15, app.getSharedPreferences("honey", Context.MODE_PRIVATE).getInt("snooze", 9));
		// A newly saved alarm snoozes that long.
		EditHoney editor = Robolectric.buildActivity(EditHoney.class,
				new Intent(app, EditHoney.class).putExtra("type", 0)).setup().get();
		// An editor started with type 0 saves a new alarm on done, and that alarm takes the stored
		// snooze.
		editor.findViewById(R.id.done_btn).performClick();
		Cursor alarms = AlarmUtils.queryAllAlarms(app.getContentResolver());
		assertTrue(alarms.moveToFirst());
		// The snooze is held as text on the alarm, hence "15" rather than 15.
		assertEquals("15", new Alarm(alarms).snooze);
		alarms.close();

		assertEquals(PrivacyPolicyActivity.class.getName(), tapRow(activity, 2).getComponent().getClassName());
		Intent terms = tapRow(activity, 3);
		assertEquals(TermsOfServiceActivity.class.getName(), terms.getComponent().getClassName());
		TermsOfServiceActivity termsPage = Robolectric.buildActivity(TermsOfServiceActivity.class, terms).setup().get();
		shadowOf(termsPage).clickMenuItem(android.R.id.home);
		assertTrue(termsPage.isFinishing());

		Intent contact = tapRow(activity, 4);
		assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
		// The chooser wraps the real mail intent in EXTRA_INTENT.
		Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The address comes from a string resource, turned into a mailto URI.
		assertEquals("mailto:" + app.getString(R.string.contact_us_address), mail.getDataString());

		Intent rate = tapRow(activity, 5);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store link is built from the app's own package name.
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

		tapRow(activity, 0);
		// Every earlier intent was already taken by tapRow, so null shows that tapping row 0
		// started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
