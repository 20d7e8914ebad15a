/*
 * Padding truncates the value, then doubles it (5.7 gives 10); text size returns its input
 * unchanged.
 */
package com.teltatro.qbonsdk.util;

public class ViewCaculate {

	public static int getPadding(float value) {
		return (int) value * 1 * 2;
	}

	public static int getTextSize(int value) {
		return value * 1;
	}

}
