/*
 * An image view that joins the ICustomSet background swap with an optional pressed look. It
 * overrides ImageView's getDrawable so the stored background wins over the image.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.teltatro.qbonsdk.util.ViewUtil;

/**
 * An ImageView whose background is a normal and, optionally, a pressed bitmap; 0 means none. The
 * image itself (setImageBitmap, the image loader) draws over the background.
 */
public class CustomImage extends ImageView implements ICustomSet {
	private Drawable drawable;
	private Drawable pressDrawable;

	public CustomImage(Context context, int normalDrawable) {
		// Passing 0 for the pressed resource means there is no pressed look.
		this(context, normalDrawable, 0);
	}

	public CustomImage(Context context, int normalDrawable, int pressedDrawable) {
		super(context);
		// The pressed resource is passed on only when a normal one is given, so (context, 0, x)
		// sets nothing.
		if (normalDrawable != 0) {
			ViewUtil.setCustom(this, context, normalDrawable, pressedDrawable);
		}
	}

	@Override
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/** The normal background once one is set, else the image (ImageView's meaning). */
	@Override
	public Drawable getDrawable() {
		return drawable != null ? drawable : super.getDrawable();
	}

	@Override
	public void setPressDrawable(Drawable drawable) {
		pressDrawable = drawable;
	}

	@Override
	public Drawable getPressDrawable() {
		return pressDrawable;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void destroyDrawable() {
		// Leaves the image set through ImageView untouched.
		ViewUtil.recycle(pressDrawable);
		pressDrawable = null;
		drawable = null;
	}
}
