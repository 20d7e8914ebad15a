package com.teltatro.qbonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.ISolomoListener;
import com.teltatro.qbonsdk.solomo.Solomo;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.OfferListResponse;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.WalletParser;

import android.location.Location;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.CouponServer;

/** The request layer (GET query, POST form, headers, parsers) against the coupon stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	@BeforeClass
	public static void server() {
		CouponServer.start();
	}

	private static Location taipei() {
		Location l = new Location("");
		l.setLatitude(25.0316667);
		l.setLongitude(121.5163889);
		return l;
	}

	private Solomo initSolomo() throws Exception {
		Solomo solomo = new Solomo(RuntimeEnvironment.getApplication(), false, "TEST_KEY");
		final boolean[] done = new boolean[1];
		solomo.init(new ISolomoListener() {
			@Override
			public void onInitFinish() {
				done[0] = true;
			}
		});
		ApiWait.until(() -> done[0]);
		assertNotNull(solomo.getDeviceId());
		return solomo;
	}

	@Test
	public void postedSearchIsNearestFirstAndWalletKeepsWhatIsAdded() throws Exception {
		Solomo solomo = initSolomo();
		ApiWait list = new ApiWait();
		solomo.getOfferList(0, new ArrayList<String>(), true, "coffee", 2, 0, 3.1, 0, "ALL", taipei(), "DISTANCE", list);
		OfferListResponse offers = new Gson().fromJson(list.await(), OfferListResponse.class);
		assertEquals("200", offers.getCode());
		assertEquals(2, offers.getData().size());
		Offer first = offers.getData().get(0);
		assertEquals("Free latte with any breakfast", first.getOfferName());

		ApiWait add = new ApiWait();
		solomo.addWallet(first, taipei(), add);
		assertEquals("200", new Gson().fromJson(add.await(), SolomoResponse.class).getCode());

		ApiWait get = new ApiWait();
		solomo.getWalletOffers(0, false, taipei(), get);
		WalletParser parser = ParserTool.parse(new WalletParser(), get.await());
		assertEquals(0, parser.getType());
		Wallet w = parser.getParserObject().getData().get(0);
		assertEquals(first.getOfferId(), w.getOfferId());
		assertTrue(w.getExpiration() > System.currentTimeMillis());
	}
}
