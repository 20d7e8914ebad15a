/*
 * Success does not mean an HTTP 2xx status, so callers check the body itself; a failure carries
 * its code and message as strings.
 */
package com.teltatro.qbonsdk.solomo;

/**
 * Result of one ApiConnection, delivered on the UI thread: the body whatever the HTTP status, or
 * ("-1", "Net Error Exception") when the connection failed.
 */
public interface IBaseRequestCallback {
	public void onConnectSuccess(String body);

	public void onConnectFail(String code, String message);
}
