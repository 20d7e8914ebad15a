/*
 * Builds the shared screen frame that the page layouts here extend. A subclass calls this
 * constructor, sets titleText and adds its own views to contentLayout, while the title bar, the
 * spacer and the bottom menu keep their places.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * Screen frame: an 88-high title bar with a back button and a centred title, the content area
 * below it and a 117-high bottom menu, hidden until ViewUtil.setMenuLayout fills it. The menu's
 * cells stand 102 high (the middle one 117), so screens showing the menu show menuHeightLayout,
 * a 102-high spacer the content stops above.
 */
public class BaseLayout extends FreeLayout {
	public FreeLayout titleLayout;
	public FreeTextView titleText;
	public CustomImage backButton;
	public FreeLayout contentLayout;
	public View menuHeightLayout;
	public CustomFreeLayout baseMenuLayout;

	public BaseLayout(Context context) {
		super(context);
		// The root fills its parent, and every child is placed with RelativeLayout rules against
		// it.
		setFreeLayoutFF();
		setBackgroundColor(Color.WHITE);

		titleLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, 88, new int[]{ALIGN_PARENT_TOP});
		titleLayout.setBackgroundResource(R.drawable.qbon_bg_nav);

		// Single-line with an end ellipsis, so a long title stops inside its 400 grid units
		// instead of wrapping onto a second line inside the 88-high bar.
		titleText = (FreeTextView) titleLayout.addFreeView(new FreeTextView(context), 400, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		setFreeText(titleText, Gravity.CENTER, ViewCaculate.getTextSize(20), Color.WHITE, "");
		titleText.getPaint().setFakeBoldText(true);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);

		backButton = (CustomImage) titleLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_nav_prev, R.drawable.qbon_btn_nav_prev_on), 24, 90, new int[]{CENTER_VERTICAL});
		setMargin(backButton, ViewCaculate.getPadding(15), 0, 0, 0);

		// The spacer is created before contentLayout because contentLayout's ABOVE rule takes it
		// as its anchor.
		menuHeightLayout = addFreeView(new View(context), MATCH_PARENT, 102, new int[]{ALIGN_PARENT_BOTTOM});
		menuHeightLayout.setVisibility(View.GONE);

		contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT, titleLayout, new int[]{BELOW}, menuHeightLayout, new int[]{ABOVE});
		// With the spacer gone the content reaches the bottom.
		((LayoutParams) contentLayout.getLayoutParams()).alignWithParent = true;

		// Added after contentLayout, so the menu draws over the content. With 0 as the drawable,
		// CustomFreeLayout sets no background here.
		baseMenuLayout = (CustomFreeLayout) addFreeView(new CustomFreeLayout(context, 0), MATCH_PARENT, 117, new int[]{ALIGN_PARENT_BOTTOM});
		baseMenuLayout.setVisibility(View.GONE);
	}
}
