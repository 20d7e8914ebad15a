/*
 * Lays out a centred message on an orange background, with a second, underlined text under it;
 * both texts start empty.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Empty-list message with an underlined line under it that leads back; callers set both texts.
 */
public class ClickBackEmptyView extends FreeLayout {
	public FreeTextView text;
	public FreeTextView noResultClickText;

	public ClickBackEmptyView(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));

		text = (FreeTextView) addFreeView(new FreeTextView(context), 560, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
		// The 60 and 15 gaps go through ViewCaculate.getPadding, like every gap in these views.
		setMargin(text, 0, ViewCaculate.getPadding(60), 0, 0);
		setFreeText(text, Gravity.CENTER, ViewCaculate.getTextSize(17), Color.WHITE, "");

		// Anchored BELOW text, so text must be added first.
		noResultClickText = (FreeTextView) addFreeView(new FreeTextView(context), 560, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, text, new int[]{BELOW});
		setMargin(noResultClickText, 0, ViewCaculate.getPadding(15), 0, 0);
		setFreeText(noResultClickText, Gravity.CENTER, ViewCaculate.getTextSize(15), Color.WHITE, "");
		// ORs in the underline flag so the paint's other flags are kept.
		noResultClickText.setPaintFlags(noResultClickText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
