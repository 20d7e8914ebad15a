/*
 * Shows a web page at the URL given to setInVaildUrl, with a close button that closes every
 * fragment through fragmentState.
 */
package com.teltatro.qbonsdk.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.teltatro.qbonsdk.view.layout.QbonInVaildLayout;

/**
 * Shown when the server refuses this API version: the page at the server's URL, and a close
 * button that closes the widget.
 */
public class QbonInVaildFragment extends BaseFragment {

	private QbonInVaildLayout layout;
	private String inVaildUrl;

	/**
	 * Set before the fragment is added; the page loads it when its layout is built.
	 */
	public void setInVaildUrl(String url) {
		// Must be called before setLayout: the URL is read only there, so setting it later changes
		// nothing on screen.
		inVaildUrl = url;
	}

	@Override
	protected void init() {
	}

	@Override
	protected void setLayout() {
		layout = new QbonInVaildLayout(getActivity());
		// A plain WebViewClient keeps links loading inside this WebView instead of handing them to
		// a browser.
		layout.webView.setWebViewClient(new WebViewClient());
		layout.webView.loadUrl(inVaildUrl);
	}

	@Override
	protected void setListener() {
		layout.closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onFragmentAllClose();
			}
		});
	}

	@Override
	protected ViewGroup getLayout() {
		return layout;
	}

	@Override
	protected void onPageVisible() {
	}

	@Override
	protected void onPageInVisible() {
	}
}
