// Stand-in for the Facebook SDK 3.x FacebookRequestError (a Graph API this machine cannot
// reach): the error a stand-in Request answers with, sorted into the SDK's categories.
package com.facebook;

public class FacebookRequestError {

	/**
	 * Only three categories; the SDK also has permission, throttling, server and others.
	 */
	public enum Category {
		AUTHENTICATION_RETRY, AUTHENTICATION_REOPEN_SESSION, OTHER
	}

	private final int errorCode;
	private final String errorMessage;

	FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/** As in the SDK: an invalid session (102) or token (190) needs the session reopened. */
	public Category getCategory() {
		return errorCode == 102 || errorCode == 190 ? Category.AUTHENTICATION_REOPEN_SESSION
				: Category.OTHER;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
