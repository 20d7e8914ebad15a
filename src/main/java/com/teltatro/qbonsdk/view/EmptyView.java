/*
 * Builds a fixed no-connection message: a 120 by 120 icon with the string-resource text under it.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Shown in place of an empty offer list: a no-connection icon over a short message.
 */
public class EmptyView extends FreeLayout {

	public EmptyView(Context context) {
		super(context);

		CustomImage icon = (CustomImage) addFreeView(new CustomImage(context, R.drawable.qbon_icon_nowifi), 120, 120, new int[]{CENTER_HORIZONTAL});
		setMargin(icon, 0, ViewCaculate.getPadding(40), 0, 0);

		// Positioned BELOW the icon, which must already be added.
		FreeTextView text = (FreeTextView) addFreeView(new FreeTextView(context), 560, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, icon, new int[]{BELOW});
		// The bottom margin of 40 matches the icon's top margin of 40, so the block has equal
		// space above and below.
		setMargin(text, 0, ViewCaculate.getPadding(15), 0, ViewCaculate.getPadding(40));
		setFreeText(text, Gravity.CENTER, ViewCaculate.getTextSize(16), Color.WHITE, context.getString(R.string.qbon_empty_text));
	}
}
