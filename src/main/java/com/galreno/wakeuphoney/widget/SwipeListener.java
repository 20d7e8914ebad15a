/*
 * Callback for a swiped item, given its direction as a Side and its position.
 */
package com.galreno.wakeuphoney.widget;

public interface SwipeListener{
	public void onItemRemoved(Side side, int position);
}
