// Stand-in for the Facebook SDK 3.x SessionLoginBehavior (a sign-in service this machine cannot
// reach): how a login screen would be chosen; the stand-in Session shows none.
package com.facebook;

/**
 * Lacks the SDK's SSO_ONLY.
 */
public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK, SUPPRESS_SSO
}
