package com.teltatro.qbonsdk.fragment;

/**
 * Listener types the screens hand to their helpers.
 */
public class I_QbonEventListener {

	/**
	 * Told how a list is being scrolled; counter is the first visible row.
	 */
	public interface IScrollListener {
		void scrollTouch();

		void scrollStopAtBottom();

		void scrollUp(int counter);

		void scroolDown(int counter);

		void scrollIdle();
	}
}
