/*
 * Builds the info window view: a wrap-sized layout holds a 420-wide bubble with the two texts, and
 * the arrow image BELOW it. The owner fills offerNameText and offerAddressText.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * A map marker's info window: the offer name over the store address in a bubble whose arrow
 * points down at the marker.
 */
public class MapStoreInfoLayout extends FreeLayout {
	public FreeTextView offerNameText;
	public FreeTextView offerAddressText;

	public MapStoreInfoLayout(Context context) {
		super(context);
		// Wrapping makes the view exactly as big as the bubble plus the 16-high arrow.
		setFreeLayoutWW();

		FreeLayout bubble = (FreeLayout) addFreeView(new FreeLayout(context), 420, WRAP_CONTENT);
		bubble.setBackgroundResource(R.drawable.qbon_bg_map_info);

		// Each text is 390 wide and centred, which leaves 15 grid units of bubble on each side.
		offerNameText = (FreeTextView) bubble.addFreeView(new FreeTextView(context), 390, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
		setMargin(offerNameText, 0, ViewCaculate.getPadding(6), 0, 0);
		setFreeText(offerNameText, Gravity.LEFT, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_BLACK1), "");
		offerNameText.getPaint().setFakeBoldText(true);
		offerNameText.setSingleLine(true);
		offerNameText.setEllipsize(TextUtils.TruncateAt.END);

		offerAddressText = (FreeTextView) bubble.addFreeView(new FreeTextView(context), 390, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, offerNameText, new int[]{BELOW});
		setMargin(offerAddressText, 0, ViewCaculate.getPadding(3), 0, ViewCaculate.getPadding(6));
		setFreeText(offerAddressText, Gravity.LEFT, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_GREY_4), "");
		// The address may take two lines and the name one; longer text ends in an ellipsis.
		offerAddressText.setMaxLines(2);
		offerAddressText.setEllipsize(TextUtils.TruncateAt.END);

		// The layout is only as wide as the 420-unit bubble, so centring the arrow horizontally
		// puts it under the bubble's middle.
		addFreeView(new CustomImage(context, R.drawable.qbon_bg_map_info_arrow), 30, 16, new int[]{CENTER_HORIZONTAL}, bubble, new int[]{BELOW});
	}
}
