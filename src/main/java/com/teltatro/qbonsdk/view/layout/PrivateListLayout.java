/*
 * Builds the privacy page on BaseLayout's frame, with a web view filling contentLayout and exposed
 * as webView.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.view.CustomWebview;

/**
 * Privacy page: the title bar over a web view filling the content.
 */
public class PrivateListLayout extends BaseLayout {
	public CustomWebview webView;

	public PrivateListLayout(Context context) {
		super(context);
		titleText.setText(context.getString(R.string.qbon_title_private_list));
		webView = (CustomWebview) contentLayout.addFreeView(new CustomWebview(context), MATCH_PARENT, MATCH_PARENT);
	}
}
