/*
 * Chains an uncaught-exception hook in front of the default handler that was already there.
 * getInstance hands out one shared object. init installs that object as the default handler and
 * remembers the earlier one. Every crash is then passed on to the earlier handler, after an
 * out-of-memory report.
 */
package com.teltatro.qbonsdk.debug;

import android.content.Context;

/**
 * Uncaught-exception handler for the SDK's screens: an OutOfMemoryError is logged with the
 * heap figures, then every exception goes on to the handler that was installed before.
 */
public class CustomOomHandler implements Thread.UncaughtExceptionHandler {
	private static CustomOomHandler instance;
	private Thread.UncaughtExceptionHandler previous;

	public static CustomOomHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CustomOomHandler();
		}
		return instance;
	}

	/** Installs this handler once; later calls keep it. */
	public void init() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The check against this keeps a second init from making the handler its own previous one,
		// which would recurse endlessly on a crash.
		if (current != this) {
			previous = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (ex instanceof OutOfMemoryError) {
			Runtime rt = Runtime.getRuntime();
			// Used heap is total minus free: for example, 48 MB total with 8 MB free reports 40 MB
			// used out of maxMemory.
			Hlog.e("Out of memory in " + thread.getName() + ": used " + (rt.totalMemory() - rt.freeMemory())
					+ " of max " + rt.maxMemory() + " bytes");
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
