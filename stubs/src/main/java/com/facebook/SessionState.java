// Stand-in for the Facebook SDK 3.x SessionState (a sign-in service this machine cannot reach):
// the states a stand-in Session passes through.
package com.facebook;

/**
 * Lacks the SDK's OPENING state.
 */
public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED
}
