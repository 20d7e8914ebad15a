// Stand-in for the Parse SDK's ParseInstallation (a push and data service this machine cannot
// reach): this device's installation, kept on the device under a generated installation id.
package com.parse;

import org.json.JSONObject;

import java.util.UUID;

public class ParseInstallation extends ParseObject {

	private ParseInstallation(String objectId, JSONObject data) {
		super("_Installation", objectId, data);
	}

	public static ParseInstallation getCurrentInstallation() {
		String objectId = store().getString("currentInstallation", null);
		if (objectId == null) {
			objectId = UUID.randomUUID().toString();
			store().edit().putString("currentInstallation", objectId).commit();
		}
		JSONObject data = saved("_Installation", objectId);
		// objectId equals installationId here; Parse's server assigns a separate objectId on first
		// save.
		ParseInstallation installation = new ParseInstallation(objectId,
				data != null ? data : new JSONObject());
		installation.put("installationId", objectId);
		return installation;
	}
}
