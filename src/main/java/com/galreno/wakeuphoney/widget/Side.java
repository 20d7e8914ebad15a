package com.galreno.wakeuphoney.widget;

public enum Side{
	/**
	 * This is the swipe direction passed to SwipeListener.onItemRemoved.
	 */
	RIGHT, LEFT;
}
