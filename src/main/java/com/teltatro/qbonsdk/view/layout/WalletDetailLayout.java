/*
 * Builds the wallet-detail screen on top of BaseLayout as a scrollable column with two parts: a
 * grey detail block, then a StoreInfoLayout. Inside the block, views are chained with relative
 * rules. A time row comes first, then a red header button and a red offer card below it, scissors
 * images on the seam between them, and finally two description texts and a separator image. Every
 * child is a public field, and many start GONE or with empty text, so what shows is left to
 * whoever holds the fields. Fixed sizes such as 640, 580 and 530 go straight to addFreeView, while
 * most margins and text sizes pass through ViewCaculate.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView.ScaleType;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

public class WalletDetailLayout extends BaseLayout{

	public CustomFreeLayout timeStampLayout;//使用時間区塊
	/**
	 * remindTitleText sits at the left of the time row; timeText sits at its right edge, with
	 * dayTitleText placed just left of timeText.
	 */
	public FreeTextView remindTitleText, timeText, dayTitleText;
	/**
	 * dayText fills the space between the two titles; translateDateText is a hidden alternative
	 * that occupies the same row from remindTitleText to the right edge.
	 */
	public CustomFreeTextView dayText,translateDateText;
	
	public CustomFreeLayout changeLayout;//變身紅色按鈕
	public CustomFreeTextView changeText;
	public CustomImage changeDoneTitleView,changeArrowView;
	
	public CustomFreeLayout offerInfoLayout;//劵資訊
	/**
	 * Default drawable stretched with FIT_XY to exactly 530x325, ignoring the image's own aspect
	 * ratio.
	 */
	public CustomImage walletImage;
	/**
	 * Same size and centre as walletImage and added after it, so when made visible its translucent
	 * grey background draws over the image.
	 */
	public CustomImage unUseWalletImage;
	public CustomFreeTextView walletNameText,redeemText;
	/**
	 * A third 530x325 box on the same centre, added after both images, so the barcode and serial
	 * views it holds draw on top of them.
	 */
	public FreeLayout typeStatusLayout;
	public CustomImage barcodeImage;
	public FreeTextView barcodeText,type6TitleText,type6RemindText;
	public FreeTextView type6SerialText;
	
	public CustomImage cutView,cutDoneView;
	public CustomFreeTextView changeDesText,offerNameDesText;

	/**
	 * Inner layout returned by addFreeScrollView; the detail block and storeInfoLayout are both
	 * added to it, so they scroll as one.
	 */
	public FreeLayout scrollLayout;
	public StoreInfoLayout storeInfoLayout;
	
	public WalletDetailLayout(Context context) {
		super(context);
		scrollLayout=contentLayout.addFreeScrollView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
		
		titleText.setText(context.getString(R.string.qbon_title_wallet_detail));
		// This section is local; storeInfoLayout is anchored below it.
		CustomFreeLayout walletDetailLayout=((CustomFreeLayout)scrollLayout.addFreeView(new CustomFreeLayout(context, 0), 640, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}));
		walletDetailLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_13));
		timeStampLayout=((CustomFreeLayout)walletDetailLayout.addFreeView(new CustomFreeLayout(context, 0), 640, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}));
		// Scaled insets of 21 on each side and 20 on top; there is no bottom margin because
		// changeLayout supplies its own top gap.
		setMargin(timeStampLayout,ViewCaculate.getPadding(21), ViewCaculate.getPadding(20), ViewCaculate.getPadding(21), 0);
		timeStampLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		remindTitleText=((CustomFreeTextView)timeStampLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}));
		setFreeText(remindTitleText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.BLACK, "");
		timeText=((CustomFreeTextView)timeStampLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL,ALIGN_PARENT_RIGHT}));
		setFreeText(timeText, Gravity.RIGHT, ViewCaculate.getTextSize(44), Color.parseColor(Const.COLOR_ORANGE_BASE), "");
		// Baseline alignment keeps the size-13 label on the same text baseline as the size-44
		// timeText instead of centring it.
		dayTitleText=((CustomFreeTextView)timeStampLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT, timeText, new int[]{LEFT_OF,ALIGN_BASELINE}));
		setFreeText(dayTitleText, Gravity.CENTER, ViewCaculate.getTextSize(13), Color.parseColor(Const.COLOR_GREY_4), context.getString(R.string.qbon_wallet_detail_day_title));
		setMargin(dayTitleText, 0, 0, ViewCaculate.getPadding(5), 0);
		// Bounded by dayTitleText on the right and remindTitleText on the left and kept to one
		// line, so the value is confined to that gap instead of pushing the neighbours aside.
		dayText=((CustomFreeTextView)timeStampLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT,new int[]{CENTER_VERTICAL},dayTitleText,new int[]{LEFT_OF},remindTitleText,new int[]{RIGHT_OF}));
		dayText.setSingleLine();
		setFreeText(dayText, Gravity.RIGHT, ViewCaculate.getTextSize(44), Color.parseColor(Const.COLOR_ORANGE_BASE), "");
		setMargin(dayText, ViewCaculate.getPadding(5),0, 0, 0);
		// Spans from remindTitleText to the right edge, covering the area used by dayText and
		// timeText, and starts GONE.
		translateDateText=((CustomFreeTextView)timeStampLayout.addFreeView(new CustomFreeTextView(context, 0), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_IN_PARENT},remindTitleText,new int[]{RIGHT_OF}));
		translateDateText.setSingleLine();
		setFreeText(translateDateText, Gravity.RIGHT, ViewCaculate.getTextSize(30), Color.parseColor(Const.COLOR_ORANGE_BASE), "");
		translateDateText.setVisibility(View.GONE);
		
		// The 93-high top of the red card; offerInfoLayout below uses the matching bottom
		// drawable, so together they form one 580 by 576 card (93 + 483).
		changeLayout=((CustomFreeLayout)walletDetailLayout.addFreeView(new CustomFreeLayout(context,R.drawable.qbon_bg_redeem_red_top),580,93,new int[]{CENTER_HORIZONTAL},timeStampLayout,new int[]{BELOW}));
		setMargin(changeLayout, 0, ViewCaculate.getPadding(18), 0, 0);
		// Wrap-content wrapper centred in changeLayout; the done icon is placed LEFT_OF changeText
		// inside it, so icon and text stay centred as a unit.
		FreeLayout changeTextLayout=((FreeLayout)changeLayout.addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_IN_PARENT}));
		changeText=((CustomFreeTextView)changeTextLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT));
		setFreeText(changeText, Gravity.CENTER, ViewCaculate.getTextSize(18), Color.WHITE, "");
		changeDoneTitleView=((CustomImage)changeTextLayout.addFreeView(new CustomImage(context,R.drawable.qbon_bg_redeem_icon_ok,R.drawable.qbon_bg_redeem_icon_ok),46,41,changeText,new int[]{LEFT_OF}));
		changeDoneTitleView.setVisibility(View.GONE);
		// The arrow pins to the right edge with a scaled 12 right margin and starts GONE.
		changeArrowView=((CustomImage)changeLayout.addFreeView(new CustomImage(context, R.drawable.qbon_bg_btn_arrow),23,37,new int[]{CENTER_VERTICAL,ALIGN_PARENT_RIGHT}));
		setMargin(changeArrowView,  0,0, ViewCaculate.getPadding(12), 0);
		changeArrowView.setVisibility(View.GONE);

		offerInfoLayout=((CustomFreeLayout)walletDetailLayout.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_bg_redeem_red_bottom),580,483,new int[]{CENTER_HORIZONTAL},changeLayout,new int[]{BELOW}));
		walletImage=((CustomImage)offerInfoLayout.addFreeView(new CustomImage(context,R.drawable.qbon_img_alloffers_focus),530,325,new int[]{CENTER_IN_PARENT}));
		walletImage.setScaleType(ScaleType.FIT_XY);
		unUseWalletImage=((CustomImage)offerInfoLayout.addFreeView(new CustomImage(context,0),530,325,new int[]{CENTER_IN_PARENT}));
		unUseWalletImage.setBackgroundColor(Color.parseColor(Const.COLOR_TRANS_GREY));
		unUseWalletImage.setVisibility(View.GONE);
		typeStatusLayout=((FreeLayout)offerInfoLayout.addFreeView(new FreeLayout(context),530,325,new int[]{CENTER_IN_PARENT}));
		// 500x250 inside the 530x325 box, leaving 15 on each side and 37.5 above and below in the
		// same units.
		barcodeImage=((CustomImage)typeStatusLayout.addFreeView(new CustomImage(context,0),500,250,new int[]{CENTER_IN_PARENT}));
		barcodeImage.setScaleType(ScaleType.FIT_XY);
		barcodeImage.setVisibility(View.GONE);
		// Starts GONE with empty text.
		barcodeText=((FreeTextView)typeStatusLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL},typeStatusLayout,new int[]{BELOW}));
		setFreeText(barcodeText, Gravity.CENTER, ViewCaculate.getTextSize(16), Color.BLACK, "");
		barcodeText.setVisibility(View.GONE);
		// The type6 views form their own set: a title at the top with scaled 8 and 16 insets, a
		// serial centred on a white background, and a reminder at the bottom. All start GONE.
		type6TitleText=((FreeTextView)typeStatusLayout.addFreeView(new FreeTextView(context), 500, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}));
		setFreeText(type6TitleText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(16), Color.BLACK, context.getString(R.string.qbon_wallet_detail_type6_title_text));
		setMargin(type6TitleText, ViewCaculate.getPadding(8), ViewCaculate.getPadding(16), 0, 0);
		type6TitleText.setVisibility(View.GONE);
		type6SerialText=((FreeTextView)typeStatusLayout.addFreeView(new FreeTextView(context), 500, WRAP_CONTENT, new int[]{CENTER_IN_PARENT}));
		type6SerialText.setBackgroundColor(Color.WHITE);
		setFreeText(type6SerialText, Gravity.CENTER, ViewCaculate.getTextSize(35), Color.parseColor(Const.COLOR_ORANGE_BASE), "");
		type6SerialText.setVisibility(View.GONE);
		type6RemindText=((FreeTextView)typeStatusLayout.addFreeView(new FreeTextView(context), 500, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL,ALIGN_PARENT_BOTTOM}));
		setMargin(type6RemindText, 0,0, 0, ViewCaculate.getPadding(8));
		setFreeText(type6RemindText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(12), Color.GRAY, context.getString(R.string.qbon_wallet_detail_type6_remind_text));
		type6RemindText.setVisibility(View.GONE);
		
		// ALIGN_LEFT and ALIGN_RIGHT against walletImage override MATCH_PARENT, so the name is as
		// wide as the image and sits just above it. One line with an end ellipsis cuts off long
		// names.
		walletNameText=((CustomFreeTextView)offerInfoLayout.addFreeView(new CustomFreeTextView(context, 0), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL},walletImage, new int[]{ALIGN_LEFT,ALIGN_RIGHT,ABOVE}));
		setMargin(walletNameText, 0, ViewCaculate.getPadding(5), 0, 0);
		walletNameText.setEllipsize(TruncateAt.END);
		walletNameText.setSingleLine();
		setFreeText(walletNameText, Gravity.CENTER, ViewCaculate.getTextSize(18), Color.WHITE, "");
		// Anchored both below walletImage and to the card's bottom edge, so it occupies the strip
		// under the image; it starts GONE.
		redeemText=((CustomFreeTextView)offerInfoLayout.addFreeView(new CustomFreeTextView(context, 0), 520,WRAP_CONTENT , new int[]{CENTER_HORIZONTAL,ALIGN_PARENT_BOTTOM},walletImage, new int[]{BELOW}));
		setMargin(redeemText, 0, 0, 0, ViewCaculate.getPadding(5));
		setFreeText(redeemText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.WHITE, "");
		redeemText.setVisibility(View.GONE);

		cutView=((CustomImage)walletDetailLayout.addFreeView(new CustomImage(context,R.drawable.qbon_img_scissors),48,40,changeLayout,new int[]{BELOW,RIGHT_OF}));
		// BELOW and RIGHT_OF changeLayout put the 48x40 image's top-left at the header's
		// bottom-right corner; margins of -24 and -20, half its width and height, move its centre
		// onto that corner.
		setMargin(cutView,-24,-20, 0, 0);
		cutDoneView=((CustomImage)walletDetailLayout.addFreeView(new CustomImage(context,R.drawable.qbon_img_scissors),48,40,changeLayout,new int[]{BELOW}));
		// Anchored only BELOW, so it starts at the left edge; a 12 left margin and -20 top margin
		// make it straddle the seam near the left. It starts GONE.
		setMargin(cutDoneView,12,-20, 0, 0);
		cutDoneView.setVisibility(View.GONE);
		// Left-aligned description below the card with a scaled 13 top gap; offerNameDesText is
		// chained below it in the same way.
		changeDesText=((CustomFreeTextView)walletDetailLayout.addFreeView(new CustomFreeTextView(context, 0), 580,WRAP_CONTENT , new int[]{CENTER_HORIZONTAL},offerInfoLayout,new int[]{BELOW}));
		setMargin(changeDesText, 0, ViewCaculate.getPadding(13), 0, 0);
		setFreeText(changeDesText, Gravity.LEFT, ViewCaculate.getTextSize(12), Color.parseColor(Const.COLOR_GREY_1), "");
		offerNameDesText=((CustomFreeTextView)walletDetailLayout.addFreeView(new CustomFreeTextView(context, 0), 580,WRAP_CONTENT , new int[]{CENTER_HORIZONTAL},changeDesText,new int[]{BELOW}));
		setMargin(offerNameDesText, 0, ViewCaculate.getPadding(12), 0, 0);
		setFreeText(offerNameDesText, Gravity.LEFT, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK_GREY), "");
		// Kept only as a local because nothing outside the constructor needs it; a scaled 18 top
		// margin separates it from offerNameDesText.
		CustomImage separatorView=((CustomImage)walletDetailLayout.addFreeView(new CustomImage(context,R.drawable.qbon_bg_offerdetail_hr),640,10,new int[]{CENTER_HORIZONTAL},offerNameDesText,new int[]{BELOW}));
		setMargin(separatorView, 0, ViewCaculate.getPadding(18), 0, 0);
		
		storeInfoLayout=((StoreInfoLayout)scrollLayout.addFreeView(new StoreInfoLayout(context),640,WRAP_CONTENT,new int[]{CENTER_HORIZONTAL},walletDetailLayout,new int[]{BELOW}));
		storeInfoLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_12));
	}

}
