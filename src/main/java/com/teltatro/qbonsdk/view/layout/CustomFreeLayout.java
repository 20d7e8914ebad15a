/*
 * Lets a FreeLayout carry ICustomSet drawables. The constructors pass the resource ids to
 * setBackgroundRid, which leaves the background alone when the normal id is 0 and otherwise hands
 * both ids to ViewUtil.setCustom. The two fields hold the drawables behind the ICustomSet getters
 * and setters.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.ICustomSet;

/**
 * A FreeLayout whose background is a normal and, optionally, a pressed bitmap; 0 means none.
 */
public class CustomFreeLayout extends FreeLayout implements ICustomSet {
	private Drawable drawable;
	private Drawable pressDrawable;

	public CustomFreeLayout(Context context, int normalDrawable) {
		this(context, normalDrawable, 0);
	}

	public CustomFreeLayout(Context context, int normalDrawable, int pressedDrawable) {
		super(context);
		setBackgroundRid(context, normalDrawable, pressedDrawable);
	}

	public void setBackgroundRid(Context context, int normalDrawable, int pressedDrawable) {
		if (normalDrawable != 0) {
			ViewUtil.setCustom(this, context, normalDrawable, pressedDrawable);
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
