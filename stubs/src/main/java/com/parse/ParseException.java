// Stand-in for the Parse SDK's ParseException (a sign-in and data service this machine cannot
// reach): the error a Parse stand-in call hands to its callback.
package com.parse;

public class ParseException extends Exception {

	/** An error with no code of its own. */
	public static final int OTHER_CAUSE = -1;

	public ParseException(int code, String message) {
		// The code is dropped; the Parse SDK keeps it for getCode.
		super(message);
	}
}
