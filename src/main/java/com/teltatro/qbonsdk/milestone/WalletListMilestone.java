/*
 * Adapts the base wallet list fragment to the milestone flow by overriding its hooks. walletBranch
 * hides the menu and the empty-result link, then loads the unredeemed list once Model has
 * initialised the SolomoPopup. The handler from getApiHandler parses the response into
 * getWalletDone, which also passes the updated list to an optional DetailCallListCallback. Tapping
 * a wallet opens WalletDetailMilestone with this fragment recorded as the previous controller. On
 * return, onPageVisible reloads according to two refresh flags in the fragment data.
 */
package com.teltatro.qbonsdk.milestone;

import android.os.Bundle;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.fragment.WalletListFragment;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.data.WalletListResponse;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.WalletParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.SolomoPopup;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletListMilestone extends WalletListFragment {

	private SolomoPopup solomoPopup;
	boolean loginStatus;
	private DetailCallListCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ApiHandler getApiHandler(final boolean redeemed) {
		return new ApiHandler(context, this) {
			@Override
			public void onSuccess(String body) {
				dismissProgressBar();
				WalletParser parser = ParserTool.parse(new WalletParser(),
						body);
				WalletListResponse response = parser.getParserObject();
				getWalletDone(response, redeemed);
			}

			@Override
			public void onFail(SolomoResponse solomoResponse) {
				dismissProgressBar();
				showSimpleDialog(solomoResponse.getMessage());
			}

			@Override
			protected void doInvaildToken(String message) {
				// After logout the request is repeated with the isRedeemed field, not the redeemed
				// argument this handler was built with.
				m.logout(context);
				refreshWallet(isRedeemed);
			}
		};
	}

	@Override
	protected void clickWallet(Wallet wallet) {
		HashMap<String, Object> walletMap = new HashMap<String, Object>();
		walletMap.put(KEY_WALLET_DETAIL_DATA, wallet);
		walletMap.put(KEY_CONTROLLER_LAST, this);

		WalletDetailMilestone walletDetail = new WalletDetailMilestone();
		walletDetail.setFragmentData(walletMap);
		fragmentState.onChange(this, walletDetail);
	}

	@Override
	protected SolomoPopup getSolomo() {
		// Created once and cached, so later calls share the same SolomoPopup.
		if (solomoPopup == null) {
			solomoPopup = Model.getInstance().getSolomoPopup(context,
					solomoPopup);
		}
		return solomoPopup;
	}

	@Override
	protected void walletBranch() {
		refreshLayout();
		initAdapter();
		this.walletListLayout.menuLayout.setVisibility(View.GONE);
		this.walletListLayout.menuHeightLayout.setVisibility(View.GONE);
		this.walletListLayout.emptyView.noResultClickText.setVisibility(View.GONE);

		Model.getInstance().initSolomoWithPopup(context, getSolomo(), new Model.SolomoSelfInitListener() {
			@Override
			public void call() {
				isRedeemed = false;
				reloadWalletList();
			}
		});
	}

	/**
	 * Loads the chosen tab again from an empty list.
	 */
	final void reloadWalletList() {
		walletList.clear();
		refreshWallet(isRedeemed);
	}

	@Override
	protected void onPageVisible() {
		imageLoader = m.getImageLoader(context,
				R.drawable.qbon_img_list);
		walletAdapter.setImageLoader(imageLoader);
		listViewUtil.setSelectionFromTop();
		boolean refreshKey = (Boolean) this.getFragmantData()
				.get(KEY_REFRESH_LIST);
		// An explicit wallet-list refresh takes priority. It is reset to false so it fires only
		// once, and it starts from an empty list, while KEY_REFRESH_LIST alone reloads without
		// clearing the current items.
		if (getFragmantData().get(KEY_REFRESH_WALLET_LIST) != null
				&& (Boolean) this.getFragmantData().get(KEY_REFRESH_WALLET_LIST)) {
			isRedeemed = false;
			this.getFragmantData().put(KEY_REFRESH_WALLET_LIST, false);
			walletList.clear();
			refreshWallet(isRedeemed);
		} else if (refreshKey) {
			isRedeemed = false;
			refreshWallet(isRedeemed);
		}
	}

	@Override
	protected void getWalletDone(WalletListResponse response, boolean isRedeemed) {
		super.getWalletDone(response, isRedeemed);
		// The callback runs after the base handling, so it receives the list as updated by this
		// response; with no callback registered nothing extra happens.
		if (callback != null) {
			callback.onSuccess(walletList);
		}
	}

	public void setWalletListCallback(DetailCallListCallback callback) {
		this.callback = callback;
	}

	/**
	 * Lets another object receive each freshly loaded wallet list.
	 */
	public interface DetailCallListCallback {
		void onSuccess(ArrayList<Wallet> list);
	}
}
