package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * One store-info row: an icon, a title, and the content to the title's right, all vertically
 * centred. The owner styles the title and content and sets the icon's drawable.
 */
public class StoreInfoRowLayout extends FreeLayout {
	public CustomImage icon;
	public FreeTextView titleText;
	public CustomFreeTextView contentText;

	public StoreInfoRowLayout(Context context) {
		super(context);

		icon = (CustomImage) addFreeView(new CustomImage(context, 0), 36, 36, new int[]{CENTER_VERTICAL});
		setMargin(icon, ViewCaculate.getPadding(12), 0, 0, 0);

		titleText = (FreeTextView) addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, icon, new int[]{RIGHT_OF});
		setMargin(titleText, ViewCaculate.getPadding(8), 0, 0, 0);

		contentText = (CustomFreeTextView) addFreeView(new CustomFreeTextView(context, 0), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, titleText, new int[]{RIGHT_OF});
		setMargin(contentText, ViewCaculate.getPadding(8), 0, ViewCaculate.getPadding(10), 0);
		contentText.setMaxLines(2);
		contentText.setEllipsize(TextUtils.TruncateAt.END);
	}
}
