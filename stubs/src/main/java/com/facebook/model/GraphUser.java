// Stand-in for the Facebook SDK 3.x GraphUser (a Graph API this machine cannot reach): the
// user a stand-in /me request answers with.
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here; the SDK's GraphUser is an interface.
 */
public class GraphUser extends GraphObject {

	public GraphUser(JSONObject json) {
		super(json);
	}

	public String getId() {
		return (String) getProperty("id");
	}

	public String getName() {
		return (String) getProperty("name");
	}

	public String getBirthday() {
		return (String) getProperty("birthday");
	}
}
