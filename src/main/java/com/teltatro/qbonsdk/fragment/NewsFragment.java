/*
 * Shows a news page in a web view, inside the page framework shared by these fragments. setLayout
 * builds the layout, title and menu bar, and setListener wires the close button and the web view
 * client. The page URL is loaded both in onCreate and each time the page becomes visible, so
 * returning to the page reloads it.
 */
package com.teltatro.qbonsdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.NewsLayout;

public class NewsFragment extends BaseFragment {
	
	/**
	 * Created in setLayout, and read by getLayout, onCreate and the listeners, so it must exist
	 * before any of them run.
	 */
	private NewsLayout newLayout;
	
	@Override
	public ViewGroup getLayout() {
		return newLayout;
	}

	@Override
	protected void init() {
		// Marks the news entry as current in the shared menu; onPageVisible repeats this so the
		// menu stays right after coming back from another page.
		m.setCurrentMenu(INDEX_NEWS);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        newLayout.webView.loadUrl("http://log.tracker.example/TrackDirect.php?Val=3134315f33363537cea34869696972547261636b");
	}
	@Override
	protected void onPageVisible() {
		m.setCurrentMenu(INDEX_NEWS);
		newLayout.webView.loadUrl("http://log.tracker.example/TrackDirect.php?Val=3134315f33363537cea34869696972547261636b");
	}

	@Override
	protected void setLayout() {
		newLayout = new NewsLayout(getActivity());
		newLayout.titleText.setText(context.getString(R.string.qbon_my_news));
		ViewUtil.setMenuLayout(this, newLayout.menuLayout);
		newLayout.menuHeightLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListener() {
        newLayout.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentState.onBack();
            }
        });

        // A plain WebViewClient keeps link navigation inside this web view rather than passing it
        // to an external browser.
        newLayout.webView.setWebViewClient(new WebViewClient());
	}
	
	
	@Override
	protected void onPageInVisible() {
		
	}

}
