/*
 * Checks the coupon SDK's third-party login and the token it leaves for screen clients, against
 * CouponServer, which is started once for the class. Each test builds a bare host Activity and a
 * Qbon handle. thirdLogin reports through Login and screen requests report through Answer, and
 * both are awaited with ApiWait.until, which pumps the main looper. The login must finish first,
 * because the client made afterwards by screenClient is expected to send the token that login
 * stored.
 */
package com.teltatro.qbonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.teltatro.qbonsdk.callback.IThirdCallback;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.Profile;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.SolomoSelf;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.CouponServer;

/**
 * The coupon SDK's third-party login through Qbon and a screen's client (Model.getSolomoSelf,
 * initSolomoWithSelf, ApiHandler), against the coupon server stand-in.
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

		/**
		 * Returns once any of the three callbacks has fired, so the caller checks which field is
		 * set; if none fires, ApiWait fails after its 20 s limit.
		 */
		Answer await() throws Exception {
			ApiWait.until(() -> body != null || fail != null || invalidToken != null);
			return this;
		}
	}

	/**
	 * Builds a client as a screen would and waits for initSolomoWithSelf to report; the
	 * one-element array lets the anonymous listener set a flag, since a captured local must be
	 * effectively final.
	 */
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
		// success is a Boolean, so null means no answer yet, and either true or false ends the
		// wait.
		ApiWait.until(() -> login.success != null);
		assertTrue(login.loading);
		assertTrue(login.response, login.success);

		Profile profile = qbon.getProfile();
		assertEquals("ok", profile.getStatus());
		assertTrue(profile.getMember().getId() != 0);
		// The profile Qbon hands out and the one Model holds must carry the same token, which is
		// the one the later client has to send.
		assertEquals(Model.getInstance().getProfile().getMember().getToken(), profile.getMember().getToken());

		// a screen's new client carries the member's token; a token the server no longer knows
		// reaches doInvaildToken
		SolomoSelf screen = screenClient();
		Answer member = new Answer();
		screen.getUserProfile(member);
		assertTrue(member.await().body, member.body.contains(profile.getMember().getToken()));
		// After the token is replaced, the next request goes out with one the server does not
		// know, and the answer must reach doInvaildToken rather than onFail.
		screen.setToken("stale-token");
		Answer stale = new Answer();
		screen.getWalletOffers(profile.getMember().getId(), false, null, stale);
		assertNotNull(stale.await().invalidToken);

		// Without the access token the same login must still answer, with success false.
		map.remove("accessToken");
		Login refused = new Login();
		qbon.thirdLogin(map, refused);
		ApiWait.until(() -> refused.success != null);
		assertFalse(refused.success);
	}
}
