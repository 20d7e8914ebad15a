// Stand-in for the Facebook SDK 3.x HttpMethod (a Graph API this machine cannot reach): the
// method of a stand-in Request.
package com.facebook;

/**
 * Lacks the SDK's DELETE.
 */
public enum HttpMethod {
	GET, POST
}
