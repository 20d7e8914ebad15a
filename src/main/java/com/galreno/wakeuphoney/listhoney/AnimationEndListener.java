/*
 * Starts EditHoney with type 0 once the icon's click animation ends, so the screen changes only
 * after the animation has played; the start and repeat callbacks do nothing.
 */
package com.galreno.wakeuphoney.listhoney;

import android.content.Intent;
import android.view.animation.Animation;

import com.galreno.wakeuphoney.edithoney.EditHoney;

class AnimationEndListener  implements Animation.AnimationListener{
	final ImageClickListener clickListener;
	AnimationEndListener(ImageClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(clickListener.activity, EditHoney.class);
		intent.putExtra("type",0);
		clickListener.activity.startActivity(intent);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
