/*
 * Builds a two-segment toggle bar: a 290x68 left segment with a second 290x68 segment placed
 * RIGHT_OF it, 580 wide in total. Each segment centres its label and puts a 13x13 dot image just
 * left of the label, with a scaled 5 right margin. The starting drawables give the left segment
 * its "on" background and the right one its plain background. Every piece is a public field, so
 * callers can restyle them to switch the selection.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;

public class WalletFilterLayout extends CustomFreeLayout {
	
	public CustomFreeLayout notRedeemLayout,redeemedLayout;
	public CustomFreeTextView leftText,rightText;
	public CustomImage leftPointView,rightPointView;

	public WalletFilterLayout(Context context) {
		super(context, 0);
		setFreeLayoutWW();
		
		notRedeemLayout=((CustomFreeLayout)addFreeView(new CustomFreeLayout(context,R.drawable.qbon_btn_label_left_on),290,68,new int[]{CENTER_VERTICAL}));
		leftText=((CustomFreeTextView)notRedeemLayout.addFreeView(new CustomFreeTextView(context, 0),WRAP_CONTENT,WRAP_CONTENT,new int[]{CENTER_IN_PARENT}));
		setFreeText(leftText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.WHITE,context.getString(R.string.qbon_filter_redeem));
		leftPointView=((CustomImage)notRedeemLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_label_left_on_icon), 13, 13, new int[]{CENTER_VERTICAL},leftText,new int[]{LEFT_OF}));
		setMargin(leftPointView, 0, 0, ViewCaculate.getPadding(5), 0);
		
		redeemedLayout=((CustomFreeLayout)addFreeView(new CustomFreeLayout(context,R.drawable.qbon_btn_label_right),290,68,new int[]{CENTER_VERTICAL},notRedeemLayout,new int[]{RIGHT_OF}));
		rightText=((CustomFreeTextView)redeemedLayout.addFreeView(new CustomFreeTextView(context, 0),WRAP_CONTENT,WRAP_CONTENT,new int[]{CENTER_IN_PARENT}));
		setFreeText(rightText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.WHITE,context.getString(R.string.qbon_filter_redeemed));
		// The right dot reuses the left segment's on-icon drawable and is not hidden here, so both
		// dots show until a caller changes them.
		rightPointView=((CustomImage)redeemedLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_label_left_on_icon), 13, 13, new int[]{CENTER_VERTICAL},rightText,new int[]{LEFT_OF}));
		setMargin(rightPointView, 0, 0, ViewCaculate.getPadding(5), 0);
	}

}
