/*
 * Adapts Model.SolomoSelfInitListener to a single onSuccess method; the context argument is taken
 * but not kept.
 */
package com.teltatro.qbonsdk.fragment;

import android.content.Context;

import com.teltatro.qbonsdk.data.Model;

/**
 * Runs onSuccess once the SolomoSelf init has finished.
 */
public abstract class SelfLogoutCallBack implements Model.SolomoSelfInitListener {

	public SelfLogoutCallBack(Context context) {
	}

	public abstract void onSuccess();

	@Override
	public void call() {
		onSuccess();
	}
}
