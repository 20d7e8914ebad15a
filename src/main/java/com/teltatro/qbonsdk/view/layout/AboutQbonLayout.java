/*
 * Builds the about screen on BaseLayout's frame. After the title is set, a scroll column inside
 * the content area stacks the logo, the version text and the about picture, each placed BELOW the
 * one before and centred on the 640 grid.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * About page: the big logo, the version line and the about picture in one scrolling column.
 */
public class AboutQbonLayout extends BaseLayout {

	public AboutQbonLayout(Context context) {
		super(context);
		titleText.setText(context.getString(R.string.qbon_title_about_qbon));

		// The column sits in a scroll view so the picture stays reachable on short screens. All
		// three views are added to this column, not to contentLayout.
		FreeLayout layout = contentLayout.addFreeScrollView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
		CustomImage logo = (CustomImage) layout.addFreeView(new CustomImage(context, R.drawable.qbon_img_big_logo), 260, 260, new int[]{CENTER_HORIZONTAL});
		setMargin(logo, 0, ViewCaculate.getPadding(30), 0, 0);

		FreeTextView versionText = (FreeTextView) layout.addFreeView(new FreeTextView(context), 580, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, logo, new int[]{BELOW});
		setMargin(versionText, 0, ViewCaculate.getPadding(10), 0, 0);
		setFreeText(versionText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_GREY_4), context.getString(R.string.qbon_about_version));

		CustomImage about = (CustomImage) layout.addFreeView(new CustomImage(context, R.drawable.qbon_aboutabon), 580, 420, new int[]{CENTER_HORIZONTAL}, versionText, new int[]{BELOW});
		// The bottom margin leaves space under the picture at the end of the scroll.
		setMargin(about, 0, ViewCaculate.getPadding(15), 0, ViewCaculate.getPadding(20));
	}
}
