/*
 * Runs when a row's slide-out animation ends. It detaches itself from the row's animator, resets
 * the row's offset, and then tells the list's remove listener, if one is set, the side and the
 * position recorded at touch-down.
 */
package com.galreno.wakeuphoney.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideOutListener extends AnimatorListenerAdapter{
	final SlideListView owner;
	private final View item;
	private final Side side;
	private final int position;

	SlideOutListener(SlideListView owner, View item, Side side, int position){
		this.owner = owner;
		this.item = item;
		this.side = side;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation){
		// The row view is reused for other rows, so it is put back before the row is removed.
		item.animate().setListener(null);
		item.setTranslationX(0);
		if (owner.removeListener != null){
			owner.removeListener.onItemRemoved(side, position);
		}
	}
}
