/*
 * Single callback signalling that Solomo.init has finished its setup.
 */
package com.teltatro.qbonsdk.solomo;

/**
 * Told on the main thread once Solomo.init has set the device id.
 */
public interface ISolomoListener {
	public void onInitFinish();
}
