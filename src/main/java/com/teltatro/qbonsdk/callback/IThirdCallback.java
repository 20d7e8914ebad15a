/*
 * Callback pair for a third-party login: onLoading before the request goes out, then onFinish once
 * with the outcome.
 */
package com.teltatro.qbonsdk.callback;

/**
 * Told by Qbon.thirdLogin when the login starts and how it ended: success with the profile
 * body, or failure with the server's answer (or the connection error).
 */
public interface IThirdCallback {
	public void onLoading();

	public void onFinish(boolean isSuccess, String response);
}
