/*
 * The contract for views with swappable backgrounds; getView hands helpers the view itself, so
 * they can set backgrounds and touch listeners without knowing its class.
 */
package com.teltatro.qbonsdk.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view holding a normal and a pressed background, loaded through ViewUtil.getRGB565Drawable and
 * swapped on touch by ViewUtil.setOnTouchListener.
 */
public interface ICustomSet {

	void setDrawable(Drawable drawable);

	Drawable getDrawable();

	void setPressDrawable(Drawable drawable);

	Drawable getPressDrawable();

	View getView();

	/** Recycles the pressed bitmap and drops both backgrounds. */
	void destroyDrawable();
}
