// Stand-in for the Facebook SDK 3.x Response (a Graph API this machine cannot reach): the
// answer a stand-in Request gives, either a graph object or an error.
package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Lacks the SDK's getRequest and getConnection.
 */
public class Response {

	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}
}
