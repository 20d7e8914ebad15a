// Stand-in for the Parse SDK's ParseUser (a sign-in service this machine cannot reach): users are
// kept on the device, one per Facebook id; the current one is remembered until logOut.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUser extends ParseObject {

	private final boolean isNew;

	private ParseUser(String objectId, JSONObject data, boolean isNew) {
		super("_User", objectId, data);
		this.isNew = isNew;
	}

	public static ParseUser getCurrentUser() {
		String objectId = store().getString("currentUser", null);
		JSONObject data = objectId == null ? null : saved("_User", objectId);
		// Each call builds a fresh ParseUser from storage, whereas the Parse SDK hands back its
		// cached current user.
		return data == null ? null : new ParseUser(objectId, data, false);
	}

	public static void logOut() {
		store().edit().remove("currentUser").commit();
	}

	/** Whether this login signed the user up. */
	public boolean isNew() {
		return isNew;
	}

	/** Logs in the user linked to this Facebook id, signing one up the first time. */
	static ParseUser logInWithFacebook(String facebookId, String accessToken) {
		String objectId = "fb" + facebookId;
		JSONObject data = saved("_User", objectId);
		ParseUser user = new ParseUser(objectId, data != null ? data : new JSONObject(), data == null);
		try {
			user.put("authData", new JSONObject().put("facebook",
					new JSONObject().put("id", facebookId).put("access_token", accessToken)));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		user.saveEventually();
		store().edit().putString("currentUser", objectId).commit();
		return user;
	}

	boolean isLinkedToFacebook() {
		JSONObject authData = data.optJSONObject("authData");
		return authData != null && authData.has("facebook");
	}
}
