/*
 * Robolectric tests of choosing a model video for an alarm. They cover Quest's grid, favourites
 * and category pages, and the ShowOneHoney preview, which streams, downloads, plays and pauses
 * each row's video. They also follow the result chain from preview to Quest to EditHoney, ending
 * in a saved alarm, plus the first-run promo that adds a preset alarm, the SmallGallery layout and
 * a video the server lacks. A local ModelServer, started once for the class, serves the model list
 * and files. Tests wait with until for background work and then idle the main looper. Downloaded
 * files are compared byte for byte with the stub files.
 */
package com.galreno.wakeuphoney.showhoney;

import static com.teltatro.qbonsdk.ApiWait.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.TextureView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galreno.wakeuphoney.Alarm;
import com.galreno.wakeuphoney.AlarmUtils;
import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.edithoney.EditHoney;
import com.galreno.wakeuphoney.listhoney.ListHoney;
import com.galreno.wakeuphoney.parse.ModelLoader;
import server.ModelServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ModelPickerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once for the class; the same call later returns the base address used to register a
		// file the server does not have.
		ModelServer.start();
	}

	@Before
	public void knowEveryVideo() {
		// Every data source reports a 1000 ms duration and no preparation delay, so any stream
		// address or downloaded file can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Waits until the list Quest loads holds four models, then idles so the pages built from that
	 * list are filled in.
	 */
	static Quest startQuest() throws Exception {
		Quest quest = Robolectric.buildActivity(Quest.class).setup().get();
		until(() -> new HoneyDatabase(quest).countList() == 4);
		shadowOf(Looper.getMainLooper()).idle();
		return quest;
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(Quest quest, Class<T> type, boolean boys) {
		for (Fragment fragment : quest.getSupportFragmentManager().getFragments())
			if (type.isInstance(fragment) && !(fragment instanceof FragmentShowHoney3 && ((FragmentShowHoney3) fragment).isBoys != boys))
				return (T) fragment;
		throw new AssertionError(type + " missing");
	}

	static ShowOneHoney preview(Intent started) {
		return Robolectric.buildActivity(ShowOneHoney.class, started).setup().get();
	}

	/** The row of video k sits at list position 2k; its surface appearing starts its player. */
	static View showRow(ShowOneHoney preview, int video) {
		// getChildAt counts only visible children, so the list position is shifted by the first
		// visible one; for example, video 1 is at position 2, and at child 2 when the list is
		// scrolled to the top.
		View row = preview.listView.getChildAt(2 * video - preview.listView.getFirstVisiblePosition());
		TextureView texture = (TextureView) row.findViewById(R.id.texture_view);
		// Calling the listener by hand stands in for the surface appearing, at 90 by 160.
		texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
		return row;
	}

	@Test
	public void gridListsModelsByRankWithPicturesAndOpensThePreview() throws Exception {
		Quest quest = startQuest();
		FragmentShowHoney3 girls = page(quest, FragmentShowHoney3.class, false);
		assertArrayEquals(new String[] {"林雅婷", "Amber", "Valentine"}, girls.names);
		// Both grids list their models in rank order, girls and boys apart.
		assertArrayEquals(new String[] {"Leo"}, page(quest, FragmentShowHoney3.class, true).names);

		GridView grid = (GridView) girls.getView().findViewById(R.id.honey_grid);
		// The click below needs laid-out cells, so this waits until the first two cells show their
		// pictures.
		until(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.left_content_image)).getDrawable() != null
				&& ((ImageView) grid.getChildAt(1).findViewById(R.id.left_content_image)).getDrawable() != null);

		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent started = shadowOf(quest).getNextStartedActivityForResult().intent;
		assertEquals(ShowOneHoney.class.getName(), started.getComponent().getClassName());
		// The extra is the model's index from the list data, not the grid position: position 2
		// gives 16.
		assertEquals(16, started.getIntExtra("girlIndex", 0));
	}

	@Test
	public void previewStreamsWhileDownloadingAndATapPausesOrResumes() throws Exception {
		// The list is fetched directly, without opening Quest.
		new ModelLoader().fetchListAsync(RuntimeEnvironment.getApplication());
		until(() -> new HoneyDatabase(RuntimeEnvironment.getApplication()).countList() == 4);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOneHoney.class).putExtra("girlIndex", 2);
		ShowOneHoney preview = preview(intent);
		View row = showRow(preview, 1);

		HoneyDatabase database = new HoneyDatabase(preview);
		// The two fields of video 1 of model 2 are the server address (field 3) and the local file
		// path (field 2).
		String remote = database.getVideoField(2, 1, 3);
		File local = new File(database.getVideoField(2, 1, 2));
		ShadowMediaPlayer player = Shadow.extract(preview.adapter.mediaPlayer1);
		// Before any download, the player streams from the server address.
		assertEquals(DataSource.toDataSource(remote), player.getDataSource());

		row.findViewById(R.id.use_btn).performClick();
		// While downloading, use only shows a toast and keeps the preview open.
		assertEquals(preview.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
		assertFalse(preview.isFinishing());

		// The flag clears when the download ends; the file then matches the stub, and playback
		// carries on.
		until(() -> !preview.adapter.downloading[1]);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/models/files/amber1.mp4").toPath()),
				Files.readAllBytes(local.toPath()));
		assertTrue(preview.adapter.mediaPlayer1.isPlaying());

		// Tapping the row, at list position 2 for video 1, toggles its player and records the
		// pause as the user's own.
		preview.listView.performItemClick(row, 2, 0);
		assertFalse(preview.adapter.mediaPlayer1.isPlaying());
		assertTrue(preview.adapter.pausedByUser[1]);
		preview.listView.performItemClick(row, 2, 0);
		assertTrue(preview.adapter.mediaPlayer1.isPlaying());
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void useOnADownloadedVideoReachesTheEditorWhichSavesTheAlarmWithIt() throws Exception {
		EditHoney editor = Robolectric.buildActivity(EditHoney.class).setup().get();
		editor.findViewById(R.id.edit_honey_plus).performClick();
		ShadowActivity.IntentForResult questStart = shadowOf(editor).getNextStartedActivityForResult();
		// The editor asks Quest for a pick with request code 1; that intent is used again below to
		// deliver the result.
		assertEquals(1, questStart.requestCode);
		Quest quest = startQuest();
		GridView grid = (GridView) page(quest, FragmentShowHoney3.class, false).getView().findViewById(R.id.honey_grid);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ShadowActivity.IntentForResult started = shadowOf(quest).getNextStartedActivityForResult();
		ShowOneHoney preview = preview(started.intent);
		View row = showRow(preview, 1);
		// A tall screen shows both rows of the model: they download at once and both finish.
		showRow(preview, 2);
		until(() -> !preview.adapter.downloading[1] && !preview.adapter.downloading[2]);
		// Row 1's surface going away releases its own player; video 2 plays on, and row 1 plays again on its return.
		((TextureView) row.findViewById(R.id.texture_view)).getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0));
		assertTrue(preview.adapter.mediaPlayer2.isPlaying());
		showRow(preview, 1);
		// Lets the replay that follows the surface's return run before playback is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preview.adapter.mediaPlayer1.isPlaying());

		row.findViewById(R.id.use_btn).performClick();
		assertTrue(preview.isFinishing());
		// Hands the preview's result to Quest as the system would.
		shadowOf(quest).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertTrue(quest.isFinishing());
		Intent picked = shadowOf(quest).getResultIntent();
		assertEquals("Amber", picked.getStringExtra("name"));
		// The pick number joins model index and video index: model 2, video 1 gives "2_1".
		assertEquals("2_1", picked.getStringExtra("pickNumber"));

		// Quest's result then goes back to the editor under its original request.
		shadowOf(editor).receiveResult(questStart.intent, shadowOf(quest).getResultCode(), picked);
		assertNotNull(((ImageView) editor.findViewById(R.id.edit_honey_sticker)).getDrawable());
		editor.findViewById(R.id.done_btn).performClick();
		Cursor cursor = AlarmUtils.queryAllAlarms(editor.getContentResolver());
		cursor.moveToFirst();
		Alarm alarm = new Alarm(cursor);
		cursor.close();
		assertEquals("Amber", alarm.category);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/models/files/amber1.mp4").toPath()),
				Files.readAllBytes(new File(alarm.videoUri.getPath()).toPath()));
		// Besides the video copy, the alarm points at a second file that must exist on disk.
		assertTrue(new File(alarm.secondaryUri.getPath()).isFile());
	}

	@Test
	public void firstStartOfTheUpgradeShowsThePromoOnceAndAddsTheValentineAlarm() throws Exception {
		// Nothing marks the upgrade done here, so this first start shows the promo.
		Robolectric.buildActivity(ListHoney.class).setup();
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		View close = promo.findViewById(R.id.close_button_ad);
		// Picasso hands the picture over after a delay: the clock moves while waiting.
		until(() -> {
			SystemClock.sleep(25);
			return close.getVisibility() == View.VISIBLE;
		});
		close.performClick();
		assertFalse(promo.isShowing());

		Context context = RuntimeEnvironment.getApplication();
		// The preset alarm is added in the background, so the test waits for it.
		until(() -> AlarmUtils.queryAllAlarms(context.getContentResolver()).getCount() == 1);
		Cursor cursor = AlarmUtils.queryAllAlarms(context.getContentResolver());
		cursor.moveToFirst();
		Alarm alarm = new Alarm(cursor);
		cursor.close();
		assertEquals("Happy valentines day !", alarm.label);
		assertEquals(9, alarm.hour);
		assertEquals(0, alarm.minute);
		// The preset rings at 9:00 and is saved switched off.
		assertFalse(alarm.enabled);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/models/files/valentine1.mp4").toPath()),
				Files.readAllBytes(new File(alarm.videoUri.getPath()).toPath()));

		Robolectric.buildActivity(ListHoney.class).setup();
		// A second start shows no new dialog, so the latest one is still the promo.
		assertSame(promo, ShadowDialog.getLatestDialog());
	}

	@Test
	public void favouritesPickReachesTheEditorAndCategoryRowOneIsDisabled() throws Exception {
		Quest quest = startQuest();
		ExpandableListView favourites = (ExpandableListView) page(quest, FragmentFollower.class, false).getView().findViewById(R.id.follower_list);
		// Group 0 (personal information) has one row; group 1 lists the models by rank.
		int amber = favourites.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
		favourites.performItemClick(favourites.getChildAt(amber), amber, 1);
		ShadowActivity.IntentForResult started = shadowOf(quest).getNextStartedActivityForResult();
		// The second ranked model has girlIndex 2.
		assertEquals(2, started.intent.getIntExtra("girlIndex", 0));

		shadowOf(quest).receiveResult(started.intent, 2,
				new Intent().putExtra("girlIndex", 2).putExtra("videoIndex", 2));
		assertEquals("Amber", shadowOf(quest).getResultIntent().getStringExtra("name"));
		assertEquals("2_2", shadowOf(quest).getResultIntent().getStringExtra("pickNumber"));

		ListView categories = (ListView) page(quest, FragmentCategory.class, false).getView().findViewById(R.id.category_list);
		// Four category rows; of the first three checked, only row 1 is disabled.
		assertEquals(4, categories.getAdapter().getCount());
		assertTrue(categories.getAdapter().isEnabled(0));
		assertFalse(categories.getAdapter().isEnabled(1));
		assertTrue(categories.getAdapter().isEnabled(2));
	}
	@Test
	public void smallGalleryLaysItsRowsOnTheEllipseHeightItIsGiven() {
		Context context = RuntimeEnvironment.getApplication();
		SmallGallery gallery = new SmallGallery(context);
		gallery.setAdapter(new ArrayAdapter<String>(context, 0, new String[] {"a", "b", "c"}) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				View child = new View(context);
				// Each of the three rows is 100 by 50 px, so a centred row's top is (200 - 50) / 2
				// = 75.
				child.setLayoutParams(new Gallery.LayoutParams(100, 50));
				return child;
			}
		});
		// The ellipse height is set apart from the view height, here twice the 200 px the view
		// gets.
		gallery.setEllipseMinor(400);
		gallery.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		gallery.layout(0, 0, 400, 200);
		// Child tops are read only after a full measure, layout and draw pass.
		gallery.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
		// The centred row's top is 75 at any height; its neighbour, 100 px off centre, follows the 400 px ellipse (81 on a 200 px one).
		assertEquals(75, gallery.getChildAt(0).getTop());
		assertEquals(87, gallery.getChildAt(1).getTop());
	}

	@Test
	public void aVideoTheServerLacksStaysWaitingWithNoFile() throws Exception {
		// A model the device knows but the server no longer has: Parse answers "object not found" (101).
		HoneyDatabase database = new HoneyDatabase(RuntimeEnvironment.getApplication());
		// The local file sits in the cache directory and is never created in advance.
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone1.mp4");
		// The server address points at a file the server does not hold.
		database.savePackage("Gone", 99, 1, "free", "Gone", null, local.getPath(), ModelServer.start() + "/files/gone1.mp4");
		// Listing the package makes index 99 a known model the preview can open.
		database.saveList("Gone", "", 9, 1, 99, "online", "2015-01-01", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOneHoney.class).putExtra("girlIndex", 99);
		ShowOneHoney preview = preview(intent);
		View row = showRow(preview, 1);
		// The fetch has failed once the app logs it.
		until(() -> !ShadowLog.getLogsForTag("ModelLoader").isEmpty());
		// Runs the main-thread handling that follows the failed fetch.
		shadowOf(Looper.getMainLooper()).idle();

		// After the failure the row still counts as downloading and no file is written, so use
		// only shows the toast again.
		assertTrue(preview.adapter.downloading[1]);
		assertFalse(local.exists());
		row.findViewById(R.id.use_btn).performClick();
		assertEquals(preview.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
		assertFalse(preview.isFinishing());
	}
}
