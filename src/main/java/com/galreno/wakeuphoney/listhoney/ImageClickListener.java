/*
 * Plays the click animation on the tapped icon and attaches an AnimationEndListener, which opens
 * the editor when the animation ends.
 */
package com.galreno.wakeuphoney.listhoney;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galreno.wakeuphoney.R;

class ImageClickListener  implements android.view.View.OnClickListener{
	final ListHoney activity;
	ImageClickListener(ListHoney activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Animation animation = AnimationUtils.loadAnimation(activity, R.drawable.image_click);
		 animation.setAnimationListener(new AnimationEndListener(this));
		 view.startAnimation(animation);	
	}
}
