package com.teltatro.qbonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.widget.ListView;

import com.teltatro.qbonsdk.callback.IThirdCallback;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.Profile;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.OfferParser;
import com.teltatro.qbonsdk.solomo.trans.SolomoBaseParser;
import com.teltatro.qbonsdk.solomo.trans.WalletParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.OfferListManager;
import com.teltatro.qbonsdk.util.SolomoSelf;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import server.CouponServer;

/**
 * The coupon SDK's API jobs through the clients the screens build (Model.getSolomoSelf,
 * initSolomoWithSelf, ApiHandler and the parsers), against the coupon server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponApiJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		CouponServer.start();
	}

	private Activity host;
	private Qbon qbon;

	/** The host app enters the SDK through Qbon with its application key. */
	@Before
	public void host() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		qbon = new Qbon(host, false, "YOUR_QBON_APP_KEY");
	}

	@After
	public void reset() {
		CouponServer.requiredSdkVersion = "1.1.0";
		Model.getInstance().recycle();
	}

	/** An ApiHandler as the screens write it, keeping what it was told. */
	static class Answer extends ApiHandler {
		String body;
		SolomoResponse fail;
		String invalidToken;

		Answer() {
			super(RuntimeEnvironment.getApplication(), null);
		}

		@Override
		public void onSuccess(String message) {
			body = message;
		}

		@Override
		public void onFail(SolomoResponse solomoResponse) {
			fail = solomoResponse;
		}

		@Override
		protected void doInvaildToken(String message) {
			invalidToken = message;
		}

		Answer await() throws Exception {
			ApiWait.until(() -> body != null || fail != null || invalidToken != null);
			return this;
		}
	}

	private SolomoSelf screenClient() throws Exception {
		SolomoSelf solomo = Model.getInstance().getSolomoSelf(app, null);
		final boolean[] ready = new boolean[1];
		Model.getInstance().initSolomoWithSelf(solomo, new Model.SolomoSelfInitListener() {
			@Override
			public void call() {
				ready[0] = true;
			}
		});
		ApiWait.until(() -> ready[0]);
		return solomo;
	}

	private static Location taipeiStation() {
		Location l = new Location("");
		l.setLatitude(25.0316667);
		l.setLongitude(121.5163889);
		return l;
	}

	private static float distance(Offer offer) {
		Location l = new Location("");
		l.setLatitude(offer.getLatitude());
		l.setLongitude(offer.getLongitude());
		return taipeiStation().distanceTo(l);
	}

	private static List<Long> ids(List<Offer> offers) {
		List<Long> ids = new ArrayList<>();
		for (Offer o : offers) ids.add(o.getOfferId());
		return ids;
	}

	/** The offer list screen's status callbacks: done once the progress is dismissed. */
	static class Status implements OfferListManager.StatusBack {
		boolean done;
		boolean empty;

		public void onShowProgress() {
			done = false;
		}

		public void onDismissProgress() {
			done = true;
		}

		public void onShowEmpty(boolean isShow) {
			empty = isShow;
		}

		public void showDialog(String msg) {
		}
	}

	@Test
	public void offerListIsNearestFirstPagedAndKeywordFiltered() throws Exception {
		SolomoSelf solomo = screenClient();
		Model.getInstance().getGpsManager(app);
		OfferParams params = Model.getInstance().getDefaultOfferParams();
		params.setLocation(taipeiStation());
		params.setLimit(5);
		ArrayList<Offer> offers = new ArrayList<>();
		OfferListManager manager = new OfferListManager(app, null, params, offers, solomo, false);
		final Status status = new Status();
		manager.setParams(new ListView(app), status);

		manager.refreshOfferData(true);
		ApiWait.until(() -> status.done);
		assertEquals(101L, offers.get(0).getOfferId());
		assertTrue(offers.get(0).getOriImage().startsWith(System.getProperty("qbon.api.host") + "/images/"));
		int firstPage = offers.size();
		assertTrue(firstPage > 2 && firstPage <= 5);

		// the next page follows on, farther away (Facebook-mission offers are left out without a
		// Facebook helper, so a page may come short)
		manager.refreshOfferData(false);
		ApiWait.until(() -> offers.size() > firstPage);
		assertTrue(offers.size() <= firstPage + 5);
		for (int i = 1; i < offers.size(); i++) {
			assertTrue(ids(offers).toString(), distance(offers.get(i - 1)) <= distance(offers.get(i)));
			assertFalse(ids(offers.subList(0, i)).contains(offers.get(i).getOfferId()));
		}

		params.setKeyword("movie");
		manager.refreshOfferData(true);
		ApiWait.until(() -> status.done);
		assertEquals(Arrays.asList(107L, 108L, 112L), ids(offers));

		params.setKeyword("no such thing");
		manager.refreshOfferData(true);
		ApiWait.until(() -> status.done);
		assertTrue(offers.isEmpty());
		assertTrue(status.empty);
	}

	@Test
	public void walletAddListRemoveAndRedeemOnce() throws Exception {
		SolomoSelf solomo = screenClient();
		Location here = taipeiStation();
		Answer detail = new Answer();
		solomo.getOfferDetail("2", "103", here, detail);
		Offer offer = ParserTool.parse(new OfferParser(), detail.await().body).getParserObject().getData().get(0);

		offer.setWalletSource("3");
		Answer add = new Answer();
		solomo.addWallet(offer, here, add);
		assertNotNull(add.await().body);

		long member = Model.getInstance().getProfile().getMember().getId();
		Wallet wallet = wallet(solomo, member, false, 103L);
		assertNotNull(wallet);

		Answer redeem = new Answer();
		solomo.updateVoucherStatus(member, wallet.getTransactionId(), wallet.getOfferId(), wallet.getOfferLocationId(), here, redeem);
		SolomoBaseParser first = ParserTool.parse(new SolomoBaseParser(), redeem.await().body);
		assertTrue(first.getType() == 0 && first.getParserObject().getValid().equals("true"));
		Answer twice = new Answer();
		solomo.updateVoucherStatus(member, wallet.getTransactionId(), wallet.getOfferId(), wallet.getOfferLocationId(), here, twice);
		assertFalse(ParserTool.parse(new SolomoBaseParser(), twice.await().body).getParserObject().getValid().equals("true"));
		assertNull(wallet(solomo, member, false, 103L));
		assertNotNull(wallet(solomo, member, true, 103L));

		Answer remove = new Answer();
		solomo.removeWallet(member, wallet.getTransactionId(), here, remove);
		assertNotNull(remove.await().body);
		assertNull(wallet(solomo, member, true, 103L));
	}

	private static Wallet wallet(SolomoSelf solomo, long member, boolean redeemed, long offerId) throws Exception {
		Answer get = new Answer();
		solomo.getWalletOffers(member, redeemed, taipeiStation(), get);
		for (Wallet w : ParserTool.parse(new WalletParser(), get.await().body).getParserObject().getData()) {
			if (w.getOfferId() == offerId) return w;
		}
		return null;
	}

	@Test
	public void apiVersionCheckPassesUntilTheServerWantsAnother() throws Exception {
		SolomoSelf solomo = screenClient();
		Answer ok = new Answer();
		solomo.checkAPIVersion(taipeiStation(), ok);
		assertNotNull(ok.await().body);

		CouponServer.requiredSdkVersion = "2.0.0";
		Answer old = new Answer();
		solomo.checkAPIVersion(taipeiStation(), old);
		assertEquals(System.getProperty("qbon.api.host") + "/update", old.await().fail.getUrl());
	}

	/** thirdLogin's callback, kept. */
	static class Login implements IThirdCallback {
		boolean loading;
		Boolean success;
		String response;

		public void onLoading() {
			loading = true;
		}

		public void onFinish(boolean isSuccess, String response) {
			success = isSuccess;
			this.response = response;
		}
	}

	@Test
	public void thirdLoginStoresTheProfileAndItsTokenReachesTheScreens() throws Exception {
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", "alice");
		map.put("accessToken", "t-123");
		Login login = new Login();
		qbon.thirdLogin(map, login);
		ApiWait.until(() -> login.success != null);
		assertTrue(login.loading);
		assertTrue(login.response, login.success);

		Profile profile = qbon.getProfile();
		assertEquals("ok", profile.getStatus());
		assertTrue(profile.getMember().getId() != 0);
		assertEquals(Model.getInstance().getProfile().getMember().getToken(), profile.getMember().getToken());

		// a screen's new client carries the member's token; a token the server no longer knows
		// reaches doInvaildToken
		SolomoSelf screen = screenClient();
		Answer member = new Answer();
		screen.getUserProfile(member);
		assertTrue(member.await().body, member.body.contains(profile.getMember().getToken()));
		screen.setToken("stale-token");
		Answer stale = new Answer();
		screen.getWalletOffers(profile.getMember().getId(), false, taipeiStation(), stale);
		assertNotNull(stale.await().invalidToken);

		map.remove("accessToken");
		Login refused = new Login();
		qbon.thirdLogin(map, refused);
		ApiWait.until(() -> refused.success != null);
		assertFalse(refused.success);
		assertTrue(refused.response, refused.response.contains("userId and accessToken are required"));
	}
}
