/*
 * Builds one list row for a category name: a white strip 78 high that holds a left-inset text view
 * and a thin divider along its bottom edge. Both are public fields that the caller fills or
 * styles.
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

public class CategoryItem extends FreeLayout {

    public FreeTextView categoryNameText;
    public View divideView;

    public CategoryItem(Context context) {
        super(context);

        FreeLayout contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, 78);
        contentLayout.setBackgroundColor(Color.WHITE);

        // The text view is 550 wide and vertically centred within the 78-high strip, and it starts
        // empty.
        categoryNameText = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), 550, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_VERTICAL});
        setMargin(categoryNameText, ViewCaculate.getPadding(32f), 0, 0, 0);
        setFreeText(categoryNameText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_GREY_14), "");

        // The 1-high line is anchored right and bottom, so it ends flush with the strip's lower
        // right corner.
        divideView = contentLayout.addFreeView(new View(context), 610, 1, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM});
        divideView.setBackgroundColor(Color.parseColor(Const.COLOR_GRAY_15));
    }
}
