/*
 * Collects one network answer and waits for it by pumping the main looper, where answers are
 * delivered, while real time also passes so background work can finish. until is the shared
 * polling loop and await builds on it, turning a failure code into an AssertionError.
 */
package com.teltatro.qbonsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltatro.qbonsdk.solomo.IBaseRequestCallback;

/**
 * An IBaseRequestCallback a test waits on: runs the main looper (where ApiConnection reports)
 * until the answer of the coupon stand-in server is in.
 */
public class ApiWait implements IBaseRequestCallback {
	public String body;
	public String failCode;

	@Override
	public void onConnectSuccess(String body) {
		this.body = body;
	}

	@Override
	public void onConnectFail(String code, String message) {
		failCode = code;
	}

	/** Runs the main looper, its clock moving on, until cond holds (at most 20 s). */
	public static void until(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		// The deadline is real time: each round moves the looper clock 5 ms and sleeps 5 ms, so
		// about 2000 rounds run before giving up.
		long end = System.currentTimeMillis() + 20000;
		while (!cond.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the coupon server");
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
			Thread.sleep(5);
		}
	}

	public String await() throws Exception {
		until(() -> body != null || failCode != null);
		if (body == null) throw new AssertionError("connection failed: " + failCode);
		return body;
	}
}
