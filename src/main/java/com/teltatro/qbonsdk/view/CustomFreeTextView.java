/*
 * A text view that can join the pressed-background swap of ICustomSet, holding the two backgrounds
 * it is given.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.teltatro.qbonsdk.util.ViewUtil;

/**
 * A FreeTextView whose background can be a bitmap drawable; 0 means none.
 */
public class CustomFreeTextView extends FreeTextView implements ICustomSet {
	private Drawable drawable;
	private Drawable pressDrawable;

	public CustomFreeTextView(Context context, int normalDrawable) {
		super(context);
		// With 0, nothing is set and both drawables stay null.
		if (normalDrawable != 0) {
			// Passes 0 for the pressed resource, so this view takes only a normal background.
			ViewUtil.setCustom(this, context, normalDrawable, 0);
		}
	}

	@Override
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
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
		ViewUtil.recycle(pressDrawable);
		pressDrawable = null;
		drawable = null;
	}
}
