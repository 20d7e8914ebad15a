/*
 * Public entry point of the SDK. The constructor stores debug mode and the application key in the
 * shared ParamsSetting, and the open methods launch QbonActivity with an integer mode under the
 * empty extras key, which picks the first page. Third-party login runs as a chain: the SolomoSelf
 * from the Model is initialised, the login request returns a token, the token is stored, and the
 * profile is fetched. The profile is saved in the Model before the caller's IThirdCallback hears
 * success, and failures along the chain report false to that same callback.
 */
package com.teltatro.qbonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teltatro.qbonsdk.callback.IThirdCallback;
import com.teltatro.qbonsdk.callback.LoginCallback;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.Model.SolomoSelfInitListener;
import com.teltatro.qbonsdk.data.ParamsSetting;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.milestone.MilestonePopup;
import com.teltatro.qbonsdk.solomo.IBaseRequestCallback;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Profile;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.ProfileParser;
import com.teltatro.qbonsdk.util.SolomoSelf;

import org.json.JSONObject;

import java.util.HashMap;

public class Qbon {

	/**
	 * Selects what the shared request callback parses; a successful token response chains into a
	 * profile request.
	 */
	private final int API_GET_PROFILE = 0;
	private final int API_GET_TOKEN = 1;

	Activity activity;
	SolomoSelf solomoSelf;

	public Qbon(Activity activity, boolean debug, String applicationKey) {
		Hlog.init(activity, debug);
		Log.d("HLog", "Qbon Widget version:1.4.2 Build 26-1");
		Hlog.d("Solomo API version:1.1.0");

		this.activity = activity;
		ParamsSetting.isDebug = debug;
		ParamsSetting.applicationKey = applicationKey;
	}

	/**
	 * One handler type serves both login steps. The token step builds a second handler for the
	 * profile step and passes it the same caller callback, so the profile result reaches the
	 * caller.
	 */
	final IBaseRequestCallback getRequestCallback(final int type, final IThirdCallback callback) {
		return new IBaseRequestCallback() {
			@Override
			public void onConnectSuccess(String response) {
				try {
					switch (type) {
						case API_GET_PROFILE:
							Profile profile = ParserTool.parse(new ProfileParser(), response).getParserObject();
							// Only status "ok" stores the profile, both in memory and in the
							// activity-backed copy that getProfile reads. Any other status is
							// reported as a failure along with the raw response.
							if (profile.getStatus().equals("ok")) {
								Model.getInstance().setProfile(profile);
								Model.getInstance().setTempProfile(activity, profile);
								callback.onFinish(true, response);
							} else {
								callback.onFinish(false, response);
							}
							break;
						case API_GET_TOKEN:
							JSONObject tokenJsonObject = new JSONObject(response);
							String token = tokenJsonObject.getString("token");
							// A token that SolomoUtil.isNull rejects ends the login as failed, and
							// the profile is never requested.
							if (!SolomoUtil.isNull(token)) {
								solomoSelf.setToken(token);
								solomoSelf.getUserProfile(getRequestCallback(API_GET_PROFILE, callback));
							} else {
								callback.onFinish(false, response);
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFinish(false, response);
				}
			}

			@Override
			public void onConnectFail(String code, String message) {
				// Only the message reaches the caller; the failure code is dropped.
				callback.onFinish(false, message);
			}
		};
	}

	private void openWidget(Bundle bundle) {
		Intent intent = new Intent(activity, QbonActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Releases the model's resources.
	 */
	public void close() {
		Model.getInstance().recycle();
	}

	/**
	 * Returns the profile saved for the logged-in user.
	 * 
	 * @see Profile
	 * @return Profile Object
	 */
	public Profile getProfile() {
		return Model.getInstance().getTempProfile(activity);
	}

	/**
	 * Get the SDK version.
	 * 
	 * @return version name
	 */
	public String getSDKVersion() {
		return "1.1.0";
	}

	/**
	 * Shows the login page; does nothing without a callback.
	 */
	public void openLogin(LoginCallback callback) {
		if (callback != null) {
			Model.getInstance().setLoginCallback(callback);
			Bundle bundle = new Bundle();
			// QbonActivity.openQbonFragment reads this mode. Its switch only singles out 2 and 3,
			// so mode 1 here, like the offer wall's 0, opens the landing page.
			bundle.putInt("", 1);
			openWidget(bundle);
		}
	}

	/**
	 * Show the offer page.
	 */
	public void openOfferWall() {
		Bundle bundle = new Bundle();
		bundle.putInt("", 0);
		openWidget(bundle);
	}

	/**
	 * Shows the milestone popup.
	 */
	public void openPopup(int offerId, int milestoneId) {
		new MilestonePopup(activity).getOffer(offerId, milestoneId);
	}

	/**
	 * Show the wallet page.
	 */
	public void openWallet() {
		Bundle bundle = new Bundle();
		bundle.putInt("", 2);
		openWidget(bundle);
	}

	/**
	 * Sets the listener notified when Qbon closes.
	 * 
	 * @param listener
	 */
	public void setQbonCloseListener(IQbonCloseListener listener) {
		Model.getInstance().setQbonCloseListener(listener);
	}

	/**
	 * Logs in through a third party account, then loads the user's profile.
	 * 
	 * @param map
	 *            login parameters
	 * @param callback
	 *            told when loading starts and when the login finishes
	 */
	public void thirdLogin(final HashMap<String, String> map, final IThirdCallback callback) {
		// The callback must not be null, since it is used without a check. It hears onLoading
		// before any setup starts.
		callback.onLoading();
		solomoSelf = Model.getInstance().getSolomoSelf(activity, solomoSelf);
		Model.getInstance().initSolomoWithSelf(solomoSelf, new SolomoSelfInitListener() {
			@Override
			public void call() {
				// Login is sent only after initialisation calls back, and its response enters the
				// token step of getRequestCallback.
				solomoSelf.thirdPartyLogin(map, getRequestCallback(API_GET_TOKEN, callback));
			}
		});
	}

	/**
	 * Told when the widget closes.
	 */
	public interface IQbonCloseListener {
		void onClose();
	}
}
