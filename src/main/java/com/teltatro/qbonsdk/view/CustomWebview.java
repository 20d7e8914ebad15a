/*
 * Configures a WebView once at construction; with a wide viewport and overview mode, pages follow
 * their viewport tag and open zoomed out to the full width.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView for the SDK's web pages: JavaScript on, pages fitted to the width.
 */
public class CustomWebview extends WebView {

	public CustomWebview(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setUseWideViewPort(true);
	}
}
