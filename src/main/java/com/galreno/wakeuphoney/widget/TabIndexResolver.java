/*
 * Single-method contract that maps one int position to another. No implementation appears here.
 */
package com.galreno.wakeuphoney.widget;

public interface TabIndexResolver{
	public int mapPosition(int position);
}
