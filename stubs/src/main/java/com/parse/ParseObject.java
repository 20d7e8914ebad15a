// Stand-in for the Parse SDK's ParseObject (a data service this machine cannot reach): an
// object's fields are kept as JSON in the app's preferences, so saves stay on the device.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseObject {

	private final String className;
	final String objectId;
	final JSONObject data;

	ParseObject(String className, String objectId, JSONObject data) {
		this.className = className;
		this.objectId = objectId;
		this.data = data;
	}

	public void put(String key, Object value) {
		try {
			// The Parse SDK's put rejects a null value with IllegalArgumentException; here a null
			// goes to JSONObject.put unchecked.
			data.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Parse queues the save until a connection comes; here it is written to the device at once. */
	public void saveEventually() {
		store().edit().putString(className + "/" + objectId, data.toString()).commit();
	}

	/** The fields saved for this object, or null when it was never saved. */
	static JSONObject saved(String className, String objectId) {
		try {
			String json = store().getString(className + "/" + objectId, null);
			return json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Parse keeps the application it is initialised with; nothing here initialises it, so the
	 * stand-in asks the running app for its application.
	 */
	static Context application() {
		try {
			return (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static SharedPreferences store() {
		return application().getSharedPreferences("com.parse.LocalStore", Context.MODE_PRIVATE);
	}
}
