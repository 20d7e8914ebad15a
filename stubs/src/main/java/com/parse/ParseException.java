// Stand-in for the Parse SDK's ParseException (a sign-in and data service this machine cannot
// reach): the error a Parse stand-in call hands to its callback.
package com.parse;

public class ParseException extends Exception {

	private final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
