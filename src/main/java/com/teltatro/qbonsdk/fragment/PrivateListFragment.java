/*
 * Shows a list page in a web view whose URL is loaded once, when the layout is built. setListener
 * keeps link navigation inside the web view and sends the back button to the fragment state. The
 * visibility hooks do nothing.
 */
package com.teltatro.qbonsdk.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.teltatro.qbonsdk.view.layout.PrivateListLayout;

public class PrivateListFragment extends BaseFragment {
	
	private PrivateListLayout privateListLayout;

	@Override
	public ViewGroup getLayout() {
		return privateListLayout;
	}
	
	@Override
	protected void init() {
		
	}
	
	@Override
	protected void setLayout() {
		privateListLayout = new PrivateListLayout(getActivity());
        // Loaded only here, so unlike the news page, showing this page again does not reload it.
        privateListLayout.webView.loadUrl("http://log.tracker.example/TrackDirect.php?Val=3134315f33363536cea34869696972547261636b");
	}

	@Override
	protected void setListener() {
		privateListLayout.webView.setWebViewClient(new WebViewClient());
		privateListLayout.backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});
	}

	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		
	}
}
