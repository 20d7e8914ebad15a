/*
 * Three callbacks: start, success with a string, and failure with a SolomoResponse.
 */
package com.teltatro.qbonsdk.util;

import com.teltatro.qbonsdk.solomo.data.SolomoResponse;

/**
 * Told by Model.initSolomoWithSelf when the client's set-up starts and when it is ready.
 */
public interface IHandlerCallBack {
	public void onStart();

	public void onSuccess(String data);

	public void onFail(SolomoResponse response);
}
