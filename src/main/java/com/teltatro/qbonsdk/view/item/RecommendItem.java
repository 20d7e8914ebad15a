/*
 * Builds one row for a recommendation text: a strip 60 high in Const.COLOR_WHITE1 with a
 * left-inset, vertically centred text view and a 1-high divider on its bottom edge. Both are
 * public for the caller to fill or style.
 */
package com.teltatro.qbonsdk.view.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.FreeTextView;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

public class RecommendItem extends FreeLayout {

	public FreeTextView recommendText;
	public View divideView;

	public RecommendItem(Context context) {
		super(context);
		
		FreeLayout contentLayout = (FreeLayout)addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, 60);
		contentLayout.setBackgroundColor(Color.parseColor(Const.COLOR_WHITE1));
		
		recommendText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context), 570, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
		setMargin(recommendText, ViewCaculate.getPadding(20f), 0, 0, 0);
		setFreeText(recommendText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_GREY_14), "");

		// The divider is right- and bottom-aligned, so the 610-wide line hugs the lower right
		// corner. If the row is wider than that, its left part stays without a line.
		divideView = contentLayout.addFreeView(new View(context), 610, 1, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM});
		divideView.setBackgroundColor(Color.parseColor(Const.COLOR_WHITE2));
	}

}
