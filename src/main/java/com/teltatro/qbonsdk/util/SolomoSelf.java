/*
 * Builds the SDK's REST calls against RECORD_URL on top of Solomo. Each request method collects
 * its parameters in a TreeMap through put, so they are kept in key order. It attaches them with
 * setGetParams or setPutParams and hands the request and callback to connect. Calls that take a
 * Location add latitude and longitude only when one is given. Impression pings are counted once
 * per key in the impression map shared through Model, with keys made by splitKey.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.location.Location;

import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.GetRequest;
import com.teltatro.qbonsdk.solomo.IBaseRequestCallback;
import com.teltatro.qbonsdk.solomo.PutRequest;
import com.teltatro.qbonsdk.solomo.Solomo;

import java.util.HashMap;
import java.util.TreeMap;

public class SolomoSelf extends Solomo {

	public SolomoSelf(Context context, boolean isDebuggable, String applicationKey) {
		super(context, isDebuggable, applicationKey);
		// Assigned after super returns, so anything the base constructor does with SOLOMO_TYPE
		// still sees its earlier value.
		SOLOMO_TYPE = "offerwall_sdk";
	}

	// ---------------------- Public Method ---------------------- //
	/**
	 * 連接到qbon sdk主機，要求App版本資訊
	 * 
	 * @param appVersion
	 * @param handler
	 */
	public void checkVersion(final String appVersion, IBaseRequestCallback handler) {
		// A GET whose query carries osName=Android and the given appVersion.
		GetRequest request = new GetRequest(RECORD_URL + "api/2.0/version/app");
		TreeMap<String, String> params = new TreeMap<String, String>();
		put(params, "osName", "Android");
		put(params, "appVersion", appVersion);
		setGetParams(request, params);
		connect(request, handler);
	}

	/**
	 * 根據類別去取得點數資訊
	 * 
	 * @param category
	 * @param location
	 * @param callback
	 */

	public void getPointList(String category, Location location, IBaseRequestCallback callback) {
		GetRequest r = new GetRequest(RECORD_URL + "api/2.0/point/");
		TreeMap<String, String> params = new TreeMap<String, String>();
		// The category is sent as the page parameter; with no location, it is the only parameter.
		put(params, "page", category);

		if (location != null) {
			put(params, "latitude", String.valueOf(location.getLatitude()));
			put(params, "longitude", String.valueOf(location.getLongitude()));
		}

		setGetParams(r, params);
		connect(r, callback);
	}

	/**
	 * Requests the impression url only once per key.
	 * 
	 * @param url
	 */
	public void offerImpression(String url) {
		String key = splitKey(url);
		HashMap<String, String> map = Model.getInstance().getImpressionMap();
		// The key is stored before the request goes out and nothing here removes it, so later
		// calls with the same key send nothing. The ping is sent with a null callback.
		if (!map.containsKey(key)) {
			map.put(key, url);
			connect(new GetRequest(url), null);
		}
	}

	/**
	 * 推播註冊功能, 提供App端上傳Device Token與Tag的功能。
	 * 
	 * @param deviceToken
	 *         推播使用的Token(Dependency platform)
	 * @param tag
	 *         推播目標
	 * @param location
	 * @param callback
	 */
	public void pnsRegister(String deviceToken, String tag, Location location, IBaseRequestCallback callback) {
		GetRequest r = new GetRequest(RECORD_URL + "api/2.0/account/pnsRegister");
		TreeMap<String, String> params = new TreeMap<String, String>();
		// deviceId is not declared in this class, so it comes from Solomo.
		put(params, "deviceId", deviceId);
		put(params, "deviceType", "android");
		put(params, "deviceToken", deviceToken);
		put(params, "tag", tag);
		if (location != null) {
			put(params, "latitude", String.valueOf(location.getLatitude()));
			put(params, "longitude", String.valueOf(location.getLongitude()));
		}
		setGetParams(r, params);
		connect(r, callback);
	}

	/**
	 * 使用者已使用優惠
	 * 
	 * @param campaignId
	 * @param offerTransactionId
	 * @param offerId
	 * @param retailerId
	 * @param location
	 * @param callback
	 */
	public void updateVoucherStatus(long campaignId, long offerTransactionId, long offerId, long retailerId,
			Location location, IBaseRequestCallback callback) {
		// The offer id goes into the path, e.g. offerId 42 gives RECORD_URL +
		// "api/2.0/wallet/offer/42". The device id, transaction id and optional coordinates go in
		// as PUT parameters.
		PutRequest r = new PutRequest(RECORD_URL + "api/2.0/wallet/offer/" + String.valueOf(offerId));
		TreeMap<String, String> params = new TreeMap<String, String>();
		put(params, "deviceId", deviceId);
		put(params, "offerTransactionId", String.valueOf(offerTransactionId));
		if (location != null) {
			put(params, "latitude", String.valueOf(location.getLatitude()));
			put(params, "longitude", String.valueOf(location.getLongitude()));
		}
		setPutParams(r, params);
		connect(r, callback);
	}

	// ---------------------- Private Method ---------------------- //
	// Overridden by the system property qbon.api.host, as Solomo.HOST is.
	public static final String RECORD_URL = System.getProperty("qbon.api.host", "https://api.coupons.example") + "/";

	/** Joins the last two path segments of the url into a key. **/
	private String splitKey(String url) {
		String string = "";
		try {
			String[] fragment = url.split("/");
			string = fragment[fragment.length - 2] + fragment[fragment.length - 1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}
}
