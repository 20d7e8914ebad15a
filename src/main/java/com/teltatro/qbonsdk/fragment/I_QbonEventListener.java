/*
 * Holder class that groups listener interfaces; IScrollListener is implemented by whoever reacts
 * to list scrolling.
 */
package com.teltatro.qbonsdk.fragment;

/**
 * Listener types the screens hand to their helpers.
 */
public class I_QbonEventListener {

	/**
	 * Told how a list is being scrolled; counter is the number of rows passed in one direction.
	 */
	public interface IScrollListener {
		void scrollTouch();

		void scrollStopAtBottom();

		void scrollUp(int counter);

		void scroolDown(int counter);

		void scrollIdle();
	}
}
