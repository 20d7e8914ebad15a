/*
 * A clickable box whose fixed 44 by 44 icon stays centred in whatever size the parent gives the
 * box.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.view.CustomImage;

/**
 * The title bar's close button: the whole box takes the tap, the icon sits in its middle.
 */
public class CloseLayout extends FreeLayout {

	public CloseLayout(Context context) {
		super(context);
		setClickable(true);
		addFreeView(new CustomImage(context, R.drawable.qbon_btn_nav_close), 44, 44, new int[]{CENTER_IN_PARENT});
	}
}
