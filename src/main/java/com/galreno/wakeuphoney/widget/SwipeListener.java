package com.galreno.wakeuphoney.widget;

public interface SwipeListener{
	/**
	 * This is called with the side slid toward and an int position.
	 */
	public void onSlide(Side side, int position);
}
