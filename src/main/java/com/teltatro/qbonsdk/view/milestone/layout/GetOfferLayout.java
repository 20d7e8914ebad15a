/*
 * Builds the reward popup as a full-screen layer: a translucent grey background covers the screen
 * and a 560-wide card is centred on it. Inside the card, the title, picture and text stack BELOW
 * one another, and both buttons sit BELOW the text, one at each side. The texts start empty and
 * are set through the public fields.
 */
package com.teltatro.qbonsdk.view.milestone.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.FreeTextView;
import com.teltatro.qbonsdk.view.layout.CustomFreeLayout;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Reward popup content: over a dimmed screen, a centred card with a title, the offer picture, the
 * offer text and two buttons, the left one in a red box and the right one a plain text button.
 */
public class GetOfferLayout extends FreeLayout {
	public CustomFreeLayout leftLayout;
	public CustomFreeTextView leftText;
	public CustomFreeTextView rightText;
	public FreeTextView getOfferTitleText;
	public FreeTextView offerText;
	public ImageView offerImage;

	public GetOfferLayout(Context context) {
		super(context);
		setFreeLayoutFF();
		setBackgroundColor(Color.parseColor(Const.COLOR_TRANS_GREY));

		// The card wraps its height, so it grows with the title and offer text. The buttons'
		// bottom margins make the space under them.
		CustomFreeLayout card = (CustomFreeLayout) addFreeView(new CustomFreeLayout(context, R.drawable.qbon_popupsdk_bg), 560, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});

		getOfferTitleText = (FreeTextView) card.addFreeView(new FreeTextView(context), 500, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL, ALIGN_PARENT_TOP});
		setMargin(getOfferTitleText, 0, ViewCaculate.getPadding(15), 0, 0);
		setFreeText(getOfferTitleText, Gravity.CENTER, ViewCaculate.getTextSize(19), Color.parseColor(Const.COLOR_ORANGE_BASE), "");
		getOfferTitleText.getPaint().setFakeBoldText(true);

		offerImage = (ImageView) card.addFreeView(new ImageView(context), 480, 294, new int[]{CENTER_HORIZONTAL}, getOfferTitleText, new int[]{BELOW});
		setMargin(offerImage, 0, ViewCaculate.getPadding(10), 0, 0);
		// FIT_XY stretches any picture to exactly 480 by 294, so its aspect ratio is not kept.
		offerImage.setScaleType(ScaleType.FIT_XY);

		offerText = (FreeTextView) card.addFreeView(new FreeTextView(context), 480, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, offerImage, new int[]{BELOW});
		setMargin(offerText, 0, ViewCaculate.getPadding(10), 0, 0);
		setFreeText(offerText, Gravity.CENTER, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_BLACK_GREY), "");

		// The two 230-wide buttons use 460 of the card's 560 grid units, which leaves 100 for the
		// side margins and the gap between them.
		leftLayout = (CustomFreeLayout) card.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_popupsdk_btn_submit, R.drawable.qbon_popupsdk_btn_submit_on), 230, 74, new int[]{ALIGN_PARENT_LEFT}, offerText, new int[]{BELOW});
		setMargin(leftLayout, ViewCaculate.getPadding(20), ViewCaculate.getPadding(12), 0, ViewCaculate.getPadding(15));
		leftText = (CustomFreeTextView) leftLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		setFreeText(leftText, Gravity.CENTER, ViewCaculate.getTextSize(17), Color.WHITE, "");

		// The right button is itself a text view with a background drawable, aligned to the card's
		// right edge, with no inner layout.
		rightText = (CustomFreeTextView) card.addFreeView(new CustomFreeTextView(context, R.drawable.qbon_popupsdk_btn_cancel), 230, 74, new int[]{ALIGN_PARENT_RIGHT}, offerText, new int[]{BELOW});
		setMargin(rightText, 0, ViewCaculate.getPadding(12), ViewCaculate.getPadding(20), ViewCaculate.getPadding(15));
		setFreeText(rightText, Gravity.CENTER, ViewCaculate.getTextSize(17), Color.parseColor(Const.COLOR_GREY_4), "");
	}
}
