/*
 * Base for the Facebook helpers. Subclasses implement login, session handling and the Graph
 * actions. This class keeps the activity, the FacebookBack listener and a lazily built
 * UiLifecycleHelper bound to that activity. Callers set the activity and the back before making a
 * request, because both are read when the results arrive.
 */
package com.teltatro.qbonsdk.facebookutil;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.facebook.FacebookRequestError;
import com.facebook.UiLifecycleHelper;

import java.util.List;

/**
 * The SDK's Facebook side: sign-in and the Graph actions of missions and sharing. Results go to
 * the FacebookBack set with setBack.
 */
public abstract class FacebookBaseUtil {

	public static final String PERMISSION_EMAIL = "email";
	public static final String PERMISSION_USER_BIRTHDAY = "user_birthday";
	public static final String PERMISSION_PUBLISH_STREAM = "publish_stream";
	public static final String PERMISSION_USER_PHOTOS = "user_photos";
	public static final String PERMISSION_PUBLISH_ACTIONS = "publish_actions";
	public static final String PERMISSION_PUBLISH_CHECKINS = "publish_checkins";

	/**
	 * Hears one request: onStart when it begins, onFinish with its outcome. A Graph action's result
	 * ends the request; the signed-in user's profile, which arrives before the action, does not.
	 */
	public static abstract class FacebookBack {

		public abstract void onStart();

		public abstract void onFinish(boolean isSuccess);

		/** The Graph action succeeded; response is its JSON. */
		public void backResultSuccess(String response) {
			// By default any Graph success ends the request; a FacebookBack can override this to
			// read the response JSON before finishing.
			onFinish(true);
		}

		/** The signed-in user's profile; the action, if any, follows. */
		public void backResultSuccess(String id, String name, String email, String birthday, String gender,
				String ageLimit) {
		}

		public void backResultFail(FacebookRequestError error) {
			onFinish(false);
		}
	}

	protected Activity activity;
	protected FacebookBack facebookBack;
	private UiLifecycleHelper uiHelper;

	/** Whether have holds every permission in need. */
	public static boolean ListContainsObj(List<String> have, List<String> need) {
		// A null have counts as lacking everything. An empty need is met by any non-null have,
		// since containsAll of an empty list is true.
		return have != null && have.containsAll(need);
	}

	public void setActivity(Activity activity) {
		// A different activity drops the helper, so the next getUiHelper builds one for the new
		// activity; the same activity keeps the existing helper.
		if (this.activity != activity) {
			uiHelper = null;
		}
		this.activity = activity;
	}

	public void setBack(FacebookBack back) {
		facebookBack = back;
	}

	/** Hands login results the activity receives to the session. */
	public UiLifecycleHelper getUiHelper() {
		if (uiHelper == null) {
			// Bound to whichever activity is set at this moment, which is null if setActivity has
			// not been called yet.
			uiHelper = new UiLifecycleHelper(activity, null);
		}
		return uiHelper;
	}

	public abstract void clearSession();

	public abstract String getToken();

	public abstract void logout(Context context);

	public abstract void requestCheckin(String appId, String placeId, String message, Location location);

	public abstract void requestLike(String appId, String objId);

	public abstract void requestLogin(String appId);

	public abstract void requestPostPhoto(String appId, byte[] buf, String message);

	public abstract void requestPostToFb(String appId, String name, String message, String description, String link,
			String pictureUrl);

	/** Puts back the session saveSession kept. */
	public abstract void restoreSession();

	/** Keeps the host app's active session. */
	public abstract void saveSession();
}
