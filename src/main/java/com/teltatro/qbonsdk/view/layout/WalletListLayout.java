/*
 * Builds the wallet list screen on top of BaseLayout. The back button is hidden and a 65x65 close
 * button takes its place in the title bar. Below that, a grey 96-high strip holds the 580-wide
 * WalletFilterLayout, and a 640-wide ListView fills the space under the strip. An empty-state view
 * covers the same area and is registered with the ListView, which switches between the two
 * depending on whether its adapter has items.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.ClickBackEmptyView;

public class WalletListLayout extends BaseLayout {
	public CustomFreeLayout menuLayout;
	public CloseLayout closeLayout;
	public WalletFilterLayout filterLayout;
	public ListView walletListView;
	public ClickBackEmptyView emptyView;
	public CustomFreeLayout grayLayout;

	public WalletListLayout(Context context) {
		super(context);
		setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));

		// 隱藏返回按鈕，改加入關閉按鈕
		menuLayout = super.baseMenuLayout;
		super.backButton.setVisibility(View.GONE);
		super.menuHeightLayout.setVisibility(View.VISIBLE);
		closeLayout = ((CloseLayout) titleLayout.addFreeView(new CloseLayout(
				context), 65, 65, new int[]{CENTER_VERTICAL}));
		setMargin(closeLayout, ViewCaculate.getPadding(12), 0, 0, 0);
		titleText.setText(context.getString(R.string.qbon_my_wallet_list));

		// 新增filter layout
		grayLayout = ((CustomFreeLayout) contentLayout.addFreeView(
				new CustomFreeLayout(context, 0), MATCH_PARENT, 96, new int[]{CENTER_HORIZONTAL}));
		grayLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY));
		filterLayout = ((WalletFilterLayout) grayLayout.addFreeView(
				new WalletFilterLayout(context), 580, MATCH_PARENT, new int[]{CENTER_HORIZONTAL}));

		// 新增walletListView
		walletListView = ((ListView) contentLayout.addFreeView(new ListView(
				context), 640, MATCH_PARENT, new int[]{CENTER_HORIZONTAL}, grayLayout, new int[]{BELOW}));
		walletListView.setScrollingCacheEnabled(false);
		walletListView
				.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
		// Zero divider height removes gaps between rows, and the orange list background matches
		// the screen, so uncovered areas blend in.
		walletListView.setDividerHeight(0);

		// 新增walletList的空白view
		emptyView = new ClickBackEmptyView(context);
		emptyView.text.setText(context.getString(R.string.qbon_wallet_no_result));
		emptyView.noResultClickText.setText(context.getString(R.string.qbon_wallet_click_back_to_offerlist));
		walletListView.setEmptyView(emptyView);
		// setEmptyView only records the view, so it must also be added to the hierarchy here;
		// anchoring it below grayLayout keeps the filter strip visible when the list is empty.
		contentLayout.addFreeView(emptyView, MATCH_PARENT, MATCH_PARENT,
				grayLayout, new int[]{BELOW});

	}

}
