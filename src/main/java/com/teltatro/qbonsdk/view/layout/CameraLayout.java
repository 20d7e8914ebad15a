/*
 * Builds the photo screen as a stack in one FreeLayout: the title bar is laid over the preview's
 * top edge rather than beside it. The owner reaches the preview and the back area through the
 * public fields.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.teltatro.qrscan.view.CameraPreviewView;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * Photo page: the camera preview fills the screen (a tap takes the picture) under an 88-high title
 * bar whose left end goes back.
 */
public class CameraLayout extends FreeLayout {
	public CameraPreviewView cameraView;
	public FreeLayout backLayout;

	public CameraLayout(Context context) {
		super(context);
		setFreeLayoutFF();

		// Added first, so the title bar added next draws on top of the preview.
		cameraView = (CameraPreviewView) addFreeView(new CameraPreviewView(context), MATCH_PARENT, MATCH_PARENT);

		// With no rules, the bar sits at the top-left corner and covers the top 88 grid units of
		// the preview.
		FreeLayout titleLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, 88);
		titleLayout.setBackgroundResource(R.drawable.qbon_bg_nav);

		FreeTextView titleText = (FreeTextView) titleLayout.addFreeView(new FreeTextView(context), 400, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		setFreeText(titleText, Gravity.CENTER, ViewCaculate.getTextSize(20), Color.WHITE, context.getString(R.string.qbon_share_facebook_photo_title_text));
		titleText.getPaint().setFakeBoldText(true);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);

		// This 90-wide, full-height box gives the back tap a larger target than the 24-wide arrow
		// inside it.
		backLayout = (FreeLayout) titleLayout.addFreeView(new FreeLayout(context), 90, MATCH_PARENT);
		CustomImage backImage = (CustomImage) backLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_nav_prev), 24, 90, new int[]{CENTER_VERTICAL});
		setMargin(backImage, ViewCaculate.getPadding(15), 0, 0, 0);
	}
}
