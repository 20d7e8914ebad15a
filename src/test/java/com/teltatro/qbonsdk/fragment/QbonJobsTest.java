/*
 * Runs the coupon SDK end to end as a host app would. Each test calls a Qbon method from a plain
 * Activity, starts the QbonActivity it asked for, and drives the fragments inside it while
 * CouponServer answers. Answers arrive on the main looper, so every wait goes through
 * ApiWait.until, which pumps it. shown waits for a fragment to be visible, answer waits for the
 * result dialog that follows a progress dialog, and press clicks a dialog button and idles. Server
 * state set up by helpers such as addToWallet is read back through inWallet, and tests that change
 * CouponServer flags reset them in finally blocks.
 */
package com.teltatro.qbonsdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;
import com.teltatro.qbonsdk.ApiWait;
import com.teltatro.qbonsdk.Qbon;
import com.teltatro.qbonsdk.QbonActivity;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.callback.LoginCallback;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.gcm.C2DMReceiver;
import com.teltatro.qbonsdk.milestone.WalletDetailMilestone;
import com.teltatro.qbonsdk.milestone.WalletListMilestone;
import com.teltatro.qbonsdk.solomo.ISolomoListener;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.data.WalletListResponse;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.WalletParser;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.view.layout.MapStoreInfoLayout;
import com.teltatro.qbonsdk.view.layout.OfferDetailLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.CouponServer;

/** The SDK's jobs as the host starts them (a Qbon call from an activity), against the coupon stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QbonJobsTest {

	@BeforeClass
	public static void server() {
		CouponServer.start();
	}

	/**
	 * JUnit makes a new test instance for every test method, so each test gets its own host
	 * activity and Qbon handle.
	 */
	private Activity host = Robolectric.buildActivity(Activity.class).setup().get();
	/** The host's SDK handle; it also sets the application key every request carries. */
	private Qbon qbon = new Qbon(host, true, "TEST_KEY");

	/** Runs the Qbon call and starts the activity it asked for, as the system would. */
	private QbonActivity open(Runnable call) {
		call.run();
		// The Qbon call only records the intent on the host's shadow; building QbonActivity from
		// that same intent is what carries its extras into the SDK screen.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(QbonActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(QbonActivity.class, intent).setup().get();
	}

	private static <T extends Fragment> T visible(QbonActivity a, Class<T> kind) {
		// Returns null instead of throwing while the manager has no fragment list yet, so shown
		// can keep polling.
		if (a.getSupportFragmentManager().getFragments() == null) return null;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			// The class must match exactly, not a subclass, and the fragment must be visible, so
			// one kept in the back stack is skipped.
			if (f != null && f.getClass() == kind && f.isVisible()) {
				return kind.cast(f);
			}
		}
		return null;
	}

	private static <T extends Fragment> T shown(final QbonActivity a, final Class<T> kind) throws Exception {
		ApiWait.until(new Callable<Boolean>() {
			public Boolean call() {
				return visible(a, kind) != null;
			}
		});
		// Looked up again after the wait, because the polled callable yields only a Boolean.
		return visible(a, kind);
	}

	private static AlertDialog dialog() {
		// ShadowAlertDialog keeps only the most recently shown dialog, so once a second one opens,
		// the first can no longer be reached here.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses a button of the latest dialog; its handler runs on the main looper. */
	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling runs the work the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A client of the SDK's own kind, initialised, so it knows this device's id. */
	private static SolomoSelf client() throws Exception {
		SolomoSelf solomo = Model.getInstance().getSolomoSelf(RuntimeEnvironment.getApplication(), null);
		final boolean[] ready = new boolean[1];
		solomo.init(new ISolomoListener() {
			public void onInitFinish() {
				ready[0] = true;
			}
		});
		// init reports through its listener, so the flag is only set while until pumps the looper.
		ApiWait.until(() -> ready[0]);
		return solomo;
	}

	/** Puts offers into this device's wallet through the SDK's own client. */
	private static void addToWallet(long... offerIds) throws Exception {
		SolomoSelf solomo = client();
		for (long id : offerIds) {
			// The offer is parsed from a small JSON object holding the offer id and a location id
			// derived from it, e.g. 105 gives location 505.
			Offer offer = new Gson().fromJson("{offerId:" + id + ",offerLocationId:" + (id + 400) + "}", Offer.class);
			ApiWait wait = new ApiWait();
			solomo.addWallet(offer, null, wait);
			// The raw body must contain 200 in quotes; a connection failure makes await throw
			// before this check.
			assertTrue(wait.await().contains("\"200\""));
		}
	}

	/** The row view of the list's adapter at position, built as the list builds it. */
	private static View row(ListView list, int position) {
		// Asks the adapter for a fresh row with no recycled view; a click on this detached row
		// reaches only listeners the row sets on itself, not the list's item click listener.
		return list.getAdapter().getView(position, null, list);
	}

	private static int indexOf(ListView list, long offerId) {
		// Items may be Wallet or Offer depending on the list, and anything else is skipped; -1
		// means not present, and callers wait until the result is non-negative before using it as
		// a position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Wallet && ((Wallet) item).getOfferId() == offerId) return i;
			if (item instanceof Offer && ((Offer) item).getOfferId() == offerId) return i;
		}
		return -1;
	}


	/**
	 * Moves the main looper's clock by ms and runs whatever falls due in that span, without
	 * waiting in real time.
	 */
	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// Walks from the runtime class up to Object and returns the first field with that name, so
		// a subclass field hides a same-named one above it; the unchecked cast fails only where
		// the result is used.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** This device's wallet (unredeemed or redeemed) as the server holds it. */
	private static Wallet inWallet(long offerId, boolean redeemed) throws Exception {
		ApiWait wait = new ApiWait();
		// A fresh client asks for the device's unredeemed or redeemed list and the raw body is
		// parsed with WalletParser; null means the offer is not in that list.
		client().getWalletOffers(0, redeemed, null, wait);
		WalletListResponse list = ParserTool.parse(new WalletParser(), wait.await()).getParserObject();
		for (Wallet w : list.getData()) {
			if (w.getOfferId() == offerId) return w;
		}
		return null;
	}

	private static String text(int rid) {
		return RuntimeEnvironment.getApplication().getString(rid);
	}

	/** The shown distance (its leading number, km) is the true one from the device (no fix: the SDK's default place) to the store. */
	private static void assertDistance(CharSequence shown, double lat, double lng) {
		float[] metres = new float[1];
		Location.distanceBetween(25.0316667, 121.5163889, lat, lng, metres);
		// Keeps the text before the first space as a number in km and allows 0.005 km, so a shown
		// 1.23 passes for a true distance between 1225 and 1235 m; the shown text becomes the
		// failure message.
		assertEquals(shown.toString(), metres[0] / 1000.0, Double.parseDouble(shown.toString().split(" ")[0]), 0.005);
	}

	/** Opens the offer wall after its first run and waits for the list's first page. */
	private OfferListFragment offerWall() throws Exception {
		// Robolectric gives each test fresh preferences, so without this flag the first opening
		// would show the tutorial, which job3 relies on.
		RuntimeEnvironment.getApplication().getSharedPreferences("qbon_sp_key", Context.MODE_PRIVATE).edit()
				.putBoolean("qbon_beeninapp_twice", true).commit();
		QbonActivity a = open(() -> qbon.openOfferWall());
		final OfferListFragment list = shown(a, OfferListFragment.class);
		// The fragment appears before its first page arrives, so a second wait holds until
		// offerList has rows.
		ApiWait.until(() -> list.offerList.size() > 0);
		return list;
	}

	/** Waits for the answer dialog that follows the progress one. */
	private static String answer() throws Exception {
		// A ProgressDialog is also an AlertDialog, so it is excluded; the message is turned into
		// text even when it is null.
		ApiWait.until(() -> dialog() != null && dialog().isShowing() && !(dialog() instanceof ProgressDialog));
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	/** Redeems the wallet row's coupon by tapping and confirming, and closes the success dialog. */
	private static WalletDetailFragment redeem(QbonActivity a, ListView list, long offerId) throws Exception {
		ApiWait.until(() -> indexOf(list, offerId) >= 0);
		row(list, indexOf(list, offerId)).performClick();
		final WalletDetailFragment detail = shown(a, WalletDetailFragment.class);
		// The change area opens a confirmation in which the negative button confirms; the positive
		// button then closes the success message.
		detail.walletDetailLayout.changeLayout.performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(text(R.string.qbon_wallet_detail_redeem_success), answer());
		press(AlertDialog.BUTTON_POSITIVE);
		return detail;
	}

	@Test
	public void job1_openWalletListsThisDevicesCouponsDeletesOnLongPressAndOpensTheDetail() throws Exception {
		// Both coupons are added on the server before the wallet opens, so the first load already
		// holds them.
		addToWallet(105, 107);
		QbonActivity a = open(() -> qbon.openWallet());
		final WalletListMilestone list = shown(a, WalletListMilestone.class);
		final ListView listView = list.walletListLayout.walletListView;
		ApiWait.until(() -> indexOf(listView, 107) >= 0);
		assertTrue(indexOf(listView, 105) >= 0);

		// A long press asks to delete; the negative button confirms, and the wait ends once the
		// row has left the adapter.
		row(listView, indexOf(listView, 107)).performLongClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		ApiWait.until(() -> indexOf(listView, 107) < 0);

		Wallet w = (Wallet) listView.getAdapter().getItem(indexOf(listView, 105));
		// The kept coupon's row distance is checked against the Wallet item's own coordinates.
		assertDistance(((com.teltatro.qbonsdk.view.item.OfferItem) row(listView, indexOf(listView, 105))).distanceText.getText(), w.getLatitude(), w.getLongitude());
		row(listView, indexOf(listView, 105)).performClick();
		// shown matches the exact class WalletDetailMilestone, and its wallet field must be the
		// coupon that was tapped.
		WalletDetailFragment detail = shown(a, WalletDetailMilestone.class);
		assertEquals(105, detail.wallet.getOfferId());
	}

	@Test
	public void job2_redeemByConfirmOrQrCodeThenShowBarcodeSerialAndCountdown() throws Exception {
		addToWallet(101, 102);
		// Get puts coupons 104 (barcode) and 107 (serial) into the wallet; the second answer leads there
		OfferListFragment wall = offerWall();
		QbonActivity a = (QbonActivity) wall.getActivity();
		ListView offers = wall.offerLayout.offerListView;
		// Each pass opens an offer's detail and taps get. After 104 the negative button stays put
		// and back returns to the wall. 107's result dialog is left open for the positive press
		// after the loop.
		for (long id : new long[] { 104, 107 }) {
			row(offers, indexOf(offers, id)).performClick();
			((OfferDetailLayout) field(shown(a, OfferDetailFragment.class), "detailLayout")).getLayout.performClick();
			answer();
			if (id == 104) {
				press(AlertDialog.BUTTON_NEGATIVE);
				a.onBackPressed();
				shown(a, OfferListFragment.class);
			}
		}
		press(AlertDialog.BUTTON_POSITIVE);
		final WalletListFragment list = shown(a, WalletListFragment.class);
		final ListView listView = list.walletListLayout.walletListView;

		// redeemed by tapping and confirming, they show the barcode and the serial (a tap copies it)
		WalletDetailFragment barcode = redeem(a, listView, 104);
		// Coupon 104 shows a barcode image, and its barcode text equals the wallet entry's
		// barcode.
		assertTrue(barcode.walletDetailLayout.barcodeImage.isShown());
		assertEquals(barcode.wallet.getBarcodeEntry(), barcode.walletDetailLayout.barcodeText.getText().toString());
		a.onBackPressed();
		TextView serial = redeem(a, listView, 107).walletDetailLayout.type6SerialText;
		// Tapping the serial copies it, so the clipboard text must then equal the shown serial.
		serial.performClick();
		assertTrue(serial.isShown());
		assertEquals(serial.getText().toString(), ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		a.onBackPressed();

		// a coupon redeemed by scanning the store's QR code (the camera sees QBON-0001)
		shown(a, WalletListFragment.class);
		ApiWait.until(() -> indexOf(listView, 101) >= 0);
		row(listView, indexOf(listView, 101)).performClick();
		final WalletDetailFragment qr = shown(a, WalletDetailFragment.class);
		// For this coupon the tap goes to the scanner instead of a confirmation; the wait ends
		// when walletType turns 1, and the positive press closes the result.
		qr.walletDetailLayout.changeLayout.performClick();
		ApiWait.until(() -> qr.walletType == 1);
		press(AlertDialog.BUTTON_POSITIVE);
		a.onBackPressed();

		// the same code scanned for another coupon is reported and redeems nothing; it counts down
		shown(a, WalletListFragment.class);
		ApiWait.until(() -> indexOf(listView, 102) >= 0);
		row(listView, indexOf(listView, 102)).performClick();
		final WalletDetailFragment wrong = shown(a, WalletDetailFragment.class);
		wrong.walletDetailLayout.changeLayout.performClick();
		assertEquals(text(R.string.qbon_wallet_detail_wrong_code), answer());
		shown(a, WalletDetailFragment.class);
		// walletType stays 0 after the wrong code, and the day value is read only after timeText
		// has filled in, since the countdown fields are filled together.
		assertEquals(0, wrong.walletType);
		ApiWait.until(() -> wrong.walletDetailLayout.timeText.getText().length() > 0);
		assertEquals("29", wrong.walletDetailLayout.dayText.getText().toString());
		// After 100 ms of clock for layout, the day field must be at least as wide as the measured
		// text, so both digits fit.
		idleFor(100);
		// the row holds the whole count
		assertTrue(wrong.walletDetailLayout.dayText.getWidth() >= wrong.walletDetailLayout.dayText.getPaint().measureText("29"));
	}

	@Test
	public void job3_offerWallChecksTheVersionShowsTheTutorialOnceThenPagesAndRefreshesTheList() throws Exception {
		QbonActivity a = open(() -> qbon.openOfferWall());
		// Without the first-run flag the tutorial comes first; its pager has three pages, and
		// tapping the last page's description leads to the list.
		QbonTutorFragment tutor = shown(a, QbonTutorFragment.class);
		android.support.v4.view.ViewPager pager = field(tutor, "viewPager");
		assertEquals(3, pager.getAdapter().getCount());
		((View) field(field(tutor, "page3"), "desText")).performClick();
		final OfferListFragment list = shown(a, OfferListFragment.class);
		// The first page holds 10 offers and 2 banners, and the banner pager's adapter must count
		// the same 2.
		ApiWait.until(() -> list.offerList.size() == 10 && list.banners.size() == 2);
		assertEquals(2, list.offerLayout.bannerView.bannerPager.getAdapter().getCount());
		// the first row's picture is the one the server hands out (its brand's, 150,90,40, as RGB 565)
		ListView rows = list.offerLayout.offerListView;
		// Skips leading children that are not OfferItem rows to reach the first laid-out offer.
		int first = 0;
		while (!(rows.getChildAt(first) instanceof com.teltatro.qbonsdk.view.item.OfferItem)) first++;
		final android.widget.ImageView picture = ((com.teltatro.qbonsdk.view.item.OfferItem) rows.getChildAt(first)).offerImage;
		// Each check moves the clock 50 ms, draws the picture into a fresh bitmap and reads its
		// centre pixel. The pixel passes when the summed channel differences are under 16, which
		// absorbs 565 rounding: 150,90,40 comes back near 148,89,41, a distance of 4.
		ApiWait.until(() -> {
			idleFor(50);
			Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
			picture.draw(new Canvas(drawn));
			int c = drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
			return Math.abs(android.graphics.Color.red(c) - 150) + Math.abs(android.graphics.Color.green(c) - 90) + Math.abs(android.graphics.Color.blue(c) - 40) < 16;
		});

		// scrolling to the end loads the next page; one the network drops is asked for on the next scroll
		ListView listView = list.offerLayout.offerListView;
		try {
			// On the first pass the network is down, so the scroll to the end asks for page two,
			// fails, and its dialog is closed. On the second pass the network is up, the same
			// request loads, and the count goes from 10 to 12.
			for (boolean down : new boolean[] { true, false }) {
				CouponServer.offline = down;
				listView.setSelection(listView.getAdapter().getCount() - 1);
				shadowOf(Looper.getMainLooper()).idle();
				// 0 is the idle scroll state, when the list checks whether it reached the end; the
				// listener is called directly because nothing really scrolls here.
				shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, 0);
				if (down) {
					ApiWait.until(() -> dialog().isShowing() && text(R.string.qbon_connect_fail).equals(String.valueOf(shadowOf(dialog()).getMessage())));
					press(AlertDialog.BUTTON_POSITIVE);
				}
			}
		} finally {
			// Reset in finally so a failed assertion cannot leave the server offline for later
			// tests.
			CouponServer.offline = false;
		}
		ApiWait.until(() -> list.offerList.size() == 12);

		// pull to refresh reloads the first page
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The refresh layout's private mListener is fetched and called as a pull gesture would
		// call it. After 3 s of clock the list must be back to the first page of 10 with the
		// spinner stopped.
		android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refresh = field(list.offerLayout.refreshLayout, "mListener");
		refresh.onRefresh();
		idleFor(3000);
		ApiWait.until(() -> list.offerList.size() == 10 && !list.offerLayout.refreshLayout.isRefreshing());

		// the second run goes straight to the list
		QbonActivity again = open(() -> qbon.openOfferWall());
		shown(again, OfferListFragment.class);
		assertEquals(null, visible(again, QbonTutorFragment.class));

		// a version the server refuses opens the page it names
		CouponServer.requiredSdkVersion = "9.0.0";
		try {
			QbonActivity refused = open(() -> qbon.openOfferWall());
			QbonInVaildFragment invalid = shown(refused, QbonInVaildFragment.class);
			android.webkit.WebView web = ((com.teltatro.qbonsdk.view.layout.QbonInVaildLayout) invalid.getLayout()).webView;
			assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/update"));
		} finally {
			CouponServer.requiredSdkVersion = "1.1.0";
		}
	}

	@Test
	public void job4_searchSuggestsFiltersByKeywordAndCategoryAndMapsTheResults() throws Exception {
		final OfferListFragment wall = offerWall();
		QbonActivity a = (QbonActivity) wall.getActivity();
		// The search bar opens a dialog whose private layout holds the suggestion list and the
		// text field; suggestions are awaited before typing so the typed filter works on a loaded
		// list.
		wall.offerLayout.searchLayout.performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		final ListView words = field(field(popup, "layout"), "listview");
		ApiWait.until(() -> words.getAdapter() != null && words.getAdapter().getCount() > 0);
		EditText field = field(field(field(popup, "layout"), "searchLayout"), "searchText");
		field.setText("mov");
		// Typing the prefix must put movie first among the suggestions; the full word is then
		// submitted through the keyboard's search action.
		ApiWait.until(() -> words.getAdapter().getCount() > 0 && "movie".equals(words.getAdapter().getItem(0)));
		field.setText("movie");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

		final OfferFliterSearchFragment search = shown(a, OfferFliterSearchFragment.class);
		ApiWait.until(() -> search.offerList.size() >= 2);
		// At least two results must arrive, and every one must be among offers 107, 108 and 112.
		for (Offer o : search.offerList) assertTrue(o.getOfferId() == 107 || o.getOfferId() == 108 || o.getOfferId() == 112);

		// a category narrows the search: no movie offer is in category 3
		search.fliterSearchLayout.leftSearchText.performClick();
		final ListView categories = search.fliterSearchLayout.fliterConditionListview;
		ApiWait.until(() -> categories.getVisibility() == View.VISIBLE);
		// Finds the position of the category whose id reads 3 by scanning the whole adapter.
		int books = -1;
		for (int i = 0; i < categories.getAdapter().getCount(); i++) {
			if ("3".equals(String.valueOf(((com.teltatro.qbonsdk.solomo.data.Category) categories.getAdapter().getItem(i)).getId()))) books = i;
		}
		row(categories, books).performClick();
		// The narrowed search finds nothing, so the offer list is hidden and the empty view shown.
		ApiWait.until(() -> search.offerList.isEmpty() && !search.fliterSearchLayout.offerListView.isShown());
		assertEquals(View.VISIBLE, search.fliterSearchLayout.emptyView.getVisibility());

		// "nearby" (location on) with all categories again: the first view holds the results'
		// markers under the offers count; a tapped marker's info opens its offer
		search.fliterSearchLayout.leftSearchText.performClick();
		// Tapping the same category row again clears it, and the result count returning to 3
		// confirms that.
		row(categories, books).performClick();
		ApiWait.until(() -> search.offerList.size() == 3);
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		search.fliterSearchLayout.rightSearchText.performClick();
		SearchMapFragment map = shown(a, SearchMapFragment.class);
		MapView view = map.mapLayout.mapView;
		// The map's children are its markers; the wait needs the info bar and exactly three of
		// them, and each marker's bounds must lie inside the map view.
		ApiWait.until(() -> map.mapLayout.infoLayout.isShown() && view.getChildCount() == 3);
		assertTrue(map.mapLayout.infoText.getText().toString().endsWith("3 offers on the map"));
		for (int i = 0; i < 3; i++) {
			View pin = view.getChildAt(i);
			assertTrue(new Rect(0, 0, view.getWidth(), view.getHeight()).contains(pin.getLeft(), pin.getTop(), pin.getRight(), pin.getBottom()));
		}
		View pin = view.getChildAt(0);
		// A down and then an up at the first marker's centre, both at time 0, make a tap; the
		// store info then appears as a fourth child, and its click opens that offer's detail.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (pin.getLeft() + pin.getRight()) / 2f, (pin.getTop() + pin.getBottom()) / 2f, 0));
		}
		ApiWait.until(() -> view.getChildAt(3) instanceof MapStoreInfoLayout);
		MapStoreInfoLayout info = (MapStoreInfoLayout) view.getChildAt(3);
		info.performClick();
		OfferDetailFragment detail = shown(a, OfferDetailFragment.class);
		assertEquals(info.offerNameText.getText().toString(), ((Offer) field(detail, "offerDetailData")).getOfferName());
	}

	@Test
	public void job5_offerDetailSharesAddsToTheWalletAndRunsAPhotoMission() throws Exception {
		final OfferListFragment wall = offerWall();
		final QbonActivity a = (QbonActivity) wall.getActivity();
		ListView listView = wall.offerLayout.offerListView;
		// Offer 110 must already be on the first page, since its row is taken without waiting.
		Offer offer = (Offer) listView.getAdapter().getItem(indexOf(listView, 110));
		assertDistance(((com.teltatro.qbonsdk.view.item.OfferItem) row(listView, indexOf(listView, 110))).distanceText.getText(), offer.getLatitude(), offer.getLongitude());
		row(listView, indexOf(listView, 110)).performClick();
		OfferDetailFragment detail = shown(a, OfferDetailFragment.class);
		assertEquals("Smoothie buy one get one", field(detail, "offerDetailData") == null ? null : ((Offer) field(detail, "offerDetailData")).getOfferName());
		OfferDetailLayout layout = field(detail, "detailLayout");
		assertDistance(layout.distanceText.getText(), offer.getLatitude(), offer.getLongitude());
		assertTrue(layout.storeInfoLayout.offerInfoTelText.getText().toString().contains("02-2300-1010"));
		// its store site is written without a scheme: no app opens it, and the tap is let go
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checking on, starting an intent that matches no activity throws, so this
		// click returning normally shows the SDK handled the link; checking is turned off again at
		// once.
		layout.storeInfoLayout.offerInfoWebText.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// share by mail and by LINE
		String[] shares = field(detail, "shareText");
		// The share dialog's first item sends mail through a chooser wrapping the text intent; its
		// last item starts an intent whose data string contains line.
		layout.shareImage.performClick();
		shadowOf(dialog()).clickOnItem(0);
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		String mailText = ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(mailText, mailText.startsWith("Qbon: ") && mailText.contains("get one. Mission done: the coupon is yours. www."));
		layout.shareImage.performClick();
		shadowOf(dialog()).clickOnItem(shares.length - 1);
		Intent line = shadowOf(a).getNextStartedActivity();
		assertTrue(line.getDataString(), line.getDataString().contains("line"));

		// "get" puts the coupon into the wallet
		layout.getLayout.performClick();
		answer();
		assertTrue(inWallet(110, false) != null);
		press(AlertDialog.BUTTON_NEGATIVE);
		a.onBackPressed();
		shown(a, OfferListFragment.class);

		// a photo mission: the camera's picture is posted on Facebook, then the coupon is added;
		// a landscape (the camera's own) or a portrait picture gives a photo of 474 x 474, posted once
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// Camera permission and the camera feature let the mission open CameraFragment. The system
		// property picks the picture the camera returns: first the bundled one, then a 480 x 640
		// portrait written to a temp file.
		shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ApiWait.until(() -> indexOf(listView, 105) >= 0);
		row(listView, indexOf(listView, 105)).performClick();
		final OfferDetailFragment mission = shown(a, OfferDetailFragment.class);
		java.io.File portrait = java.io.File.createTempFile("portrait", ".png");
		Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(portrait));
		android.content.SharedPreferences graph = a.getSharedPreferences("com.facebook.GraphStore", Context.MODE_PRIVATE);
		// Posted photos are read from the me/photos entry of the graph store preferences, a JSON
		// array, so counting before each shot identifies the new entry.
		Callable<org.json.JSONArray> photos = () -> new org.json.JSONArray(graph.getString("me/photos", "[]"));
		try {
			for (String picture : new String[] { "stubs/data/camera.png", portrait.getPath() }) {
				System.setProperty("qbon.camera.image", picture);
				final int before = photos.call().length();
				((OfferDetailLayout) field(mission, "detailLayout")).getLayout.performClick();
				shown(a, CameraFragment.class).layout.cameraView.performClick();
				ApiWait.until(() -> photos.call().length() > before && mission.isVisible());
				// The new entry's picture field is a file path, and its decoded bitmap must be 474
				// x 474 whichever orientation the source had.
				byte[] photo = java.nio.file.Files.readAllBytes(new java.io.File(photos.call().getJSONObject(before).getString("picture")).toPath());
				Bitmap taken = android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.length);
				assertEquals(picture, "474x474", taken.getWidth() + "x" + taken.getHeight());
				ApiWait.until(() -> inWallet(105, false) != null);
			}
		} finally {
			System.clearProperty("qbon.camera.image");
		}
		// the camera left without a picture posts none
		int posted = photos.call().length();
		((OfferDetailLayout) field(mission, "detailLayout")).getLayout.performClick();
		shown(a, CameraFragment.class);
		// Leaving the camera with back takes no picture, so after 100 ms of clock the photo count
		// must be unchanged.
		a.onBackPressed();
		shown(a, OfferDetailFragment.class);
		idleFor(100);
		assertEquals(posted, photos.call().length());
	}

	@Test
	public void job6_brandsNewsAndInformationScreens() throws Exception {
		final OfferListFragment wall = offerWall();
		final QbonActivity a = (QbonActivity) wall.getActivity();
		ViewGroup menu = wall.offerLayout.menuLayout;

		// brand wall -> a brand's offers -> offer detail
		menu.getChildAt(1).performClick();
		// The wall menu's second child opens the brand wall, whose first page must hold brands
		// before paging is tried.
		final TradeMarkWallFragment brands = shown(a, TradeMarkWallFragment.class);
		ApiWait.until(() -> brands.tradeMarkArray.size() > 0);
		ListView brandList = field(field(brands, "layout"), "listView");
		// a next page the server fails hides its progress row, and a later scroll asks again
		CouponServer.failing = "brands";
		try {
			shadowOf(brandList).getOnScrollListener().onScrollStateChanged(brandList, 0);
			assertEquals("Service unavailable", answer());
		} finally {
			CouponServer.failing = null;
		}
		press(AlertDialog.BUTTON_POSITIVE);
		// The failed page must hide the paging row yet leave paging open, so the next idle scroll
		// asks again and the wait ends on isUpdateDone.
		assertEquals(View.GONE, ((View) field(brands.listViewUtil, "progressItem")).getVisibility());
		shadowOf(brandList).getOnScrollListener().onScrollStateChanged(brandList, 0);
		ApiWait.until(() -> brands.listViewUtil.isUpdateDone());
		View brandRow = row(brandList, 0);
		((com.teltatro.qbonsdk.view.item.TradeMarkListItem) brandRow).leftTrade.performClick();
		// Tapping the row's leftTrade opens that brand's offers; the first offer opens a detail,
		// back returns to the offers, and their back button returns to the brand wall.
		final TradeMarkOfferListFragment brandOffers = shown(a, TradeMarkOfferListFragment.class);
		ApiWait.until(() -> brandOffers.offerList.size() > 0);
		row(brandOffers.fliterSearchLayout.offerListView, 0).performClick();
		shown(a, OfferDetailFragment.class);
		a.onBackPressed();
		shown(a, TradeMarkOfferListFragment.class);
		brandOffers.fliterSearchLayout.backButton.performClick();
		shown(a, TradeMarkWallFragment.class);

		// news
		((ViewGroup) ((com.teltatro.qbonsdk.view.layout.TradeMarkWallLayout) field(brands, "layout")).menuLayout).getChildAt(0).performClick();
		// The brand wall menu's first child opens news, whose web view must have loaded a URL
		// containing TrackDirect.
		NewsFragment news = shown(a, NewsFragment.class);
		assertTrue(shadowOf((android.webkit.WebView) ((com.teltatro.qbonsdk.view.layout.NewsLayout) field(news, "newLayout")).webView).getLastLoadedUrl().contains("TrackDirect"));

		// information -> about, contact, privacy list, tutorial
		((com.teltatro.qbonsdk.view.layout.NewsLayout) field(news, "newLayout")).menuLayout.getChildAt(4).performClick();
		// The news menu's fifth child opens information; each sub-screen is left with back, and
		// the tutorial opened from here must report isClose true.
		InformationFragment info = shown(a, InformationFragment.class);
		com.teltatro.qbonsdk.view.layout.InformationLayout infoLayout = field(info, "layout");
		infoLayout.aboutLayout.performClick();
		shown(a, AboutQbonFragment.class);
		a.onBackPressed();
		shown(a, InformationFragment.class);
		infoLayout.privateListLayout.performClick();
		shown(a, PrivateListFragment.class);
		a.onBackPressed();
		shown(a, InformationFragment.class);
		infoLayout.tutorLayout.performClick();
		assertTrue(shown(a, QbonTutorFragment.class).isClose());
		a.onBackPressed();
		shown(a, InformationFragment.class);

		infoLayout.contactLayout.performClick();
		ContactQbonFragment contact = shown(a, ContactQbonFragment.class);
		com.teltatro.qbonsdk.view.layout.ContactQbonLayout form = field(contact, "contactLayout");
		// blanks pass the form's checks but not the server's
		String[][] steps = {
				{ "", "", "", text(R.string.qbon_contact_qbon_mail_mobile_either) },
				{ "me@example", "", "", text(R.string.qbon_contact_qbon_choose_question_type) },
				{ "me@example", "", "type", text(R.string.qbon_contact_qbon_enter_content) },
				{ "me@example", "Where is my coupon?", "", text(R.string.qbon_contact_qbon_email_invaild) },
				{ "me@example.com", "   ", "", "Please enter your question" },
				{ "me@example.com", "Where is my coupon?", "", text(R.string.qbon_contact_qbon_resposne_success) } };
		// Each step holds mail, content, a question-type flag and the expected message. A
		// non-empty flag picks the chooser's third item, and that type stays chosen for later
		// steps because the form is never cleared. The messages show the order of checks: contact,
		// type, content, mail format, then the server.
		for (String[] step : steps) {
			form.mailEditText.setText(step[0]);
			form.contentText.setText(step[1]);
			if (step[2].length() > 0) {
				form.questionTypeLayout.performClick();
				shadowOf(dialog()).clickOnItem(2);
			}
			form.sendLayout.performClick();
			assertEquals(step[3], answer());
		}
		// Closing the success message returns to the information screen.
		press(AlertDialog.BUTTON_POSITIVE);
		shown(a, InformationFragment.class);
	}

	@Test
	public void job7_rewardPopupLoginCloseListenerAndClose() throws Exception {
		// Popup 1 is asked for with one of the SDK's drawables, and the wait pumps until a shown
		// QbonPopupDialog is the latest dialog.
		qbon.openPopup(1, R.drawable.qbon_img_alloffers_focus);
		ApiWait.until(() -> ShadowDialog.getLatestDialog() instanceof com.teltatro.qbonsdk.popup.QbonPopupDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog popup = ShadowDialog.getLatestDialog();
		com.teltatro.qbonsdk.view.milestone.layout.GetOfferLayout reward = (com.teltatro.qbonsdk.view.milestone.layout.GetOfferLayout)
				((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Late show NT$150", reward.offerText.getText().toString());
		// The first tap on the left area adds offer 112 to the wallet and changes the title; a
		// second tap has the host start QbonActivity with the int extra 2.
		reward.leftLayout.performClick();
		ApiWait.until(() -> text(R.string.qbon_popup_wallet_added_title).equals(reward.getOfferTitleText.getText().toString()));
		assertTrue(inWallet(112, false) != null);
		reward.leftLayout.performClick();
		Intent wallet = shadowOf(host).getNextStartedActivity();
		assertEquals(QbonActivity.class.getName(), wallet.getComponent().getClassName());
		assertEquals(2, wallet.getExtras().getInt(""));

		// An empty LoginCallback is enough to start the login flow, and that flow begins with the
		// tutorial.
		QbonActivity login = open(() -> qbon.openLogin(new LoginCallback() {
		}));
		shown(login, QbonTutorFragment.class);

		final boolean[] closed = new boolean[1];
		// The listener set on Qbon must fire when the wallet's close area is tapped, and the
		// activity must then be finishing.
		qbon.setQbonCloseListener(() -> closed[0] = true);
		QbonActivity a = open(() -> qbon.openWallet());
		WalletListMilestone list = shown(a, WalletListMilestone.class);
		list.walletListLayout.closeLayout.performClick();
		assertTrue(closed[0]);
		assertTrue(a.isFinishing());

		// After close, Model's getFacebookUtil returns null.
		qbon.close();
		assertEquals(null, Model.getInstance().getFacebookUtil());
	}

	@Test
	public void job8_aPushMessagePostsANotificationThatOpensTheSdk() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A push with the C2DM receive action and an alert extra is handed straight to the
		// receiver. It must post exactly one notification showing the alert as its text, and
		// sending that notification's content intent starts QbonActivity, read back from the
		// application's shadow.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("alert", "A new coupon is waiting");
		new C2DMReceiver().onReceive(app, push);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("A new coupon is waiting", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		n.contentIntent.send();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(QbonActivity.class.getName(), open.getComponent().getClassName());
	}
}
